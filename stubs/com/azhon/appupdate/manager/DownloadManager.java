// Stand-in for the app update library com.azhon.appupdate (not served by any registry): downloads the APK with
// OkHttp into the given folder, shows the progress as a notification and, when done, offers the installer.
package com.azhon.appupdate.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike the app update library, which shows its own update dialog and compares version codes,
 * this stub does neither: download() starts a plain thread that writes downloadPath/apkName
 * through a .part file renamed only once complete. It updates one notification whenever the whole
 * percent changes and ends with a tap-to-install notice or a failure notice.
 */
public class DownloadManager {
    private static final String CHANNEL = "appupdate";
    private static final int NOTIFY_ID = 1011;
    private static DownloadManager manager;
    private final Context context;
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private int smallIcon;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        }
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public void download() {
        if (apkUrl == null || apkName == null || downloadPath == null) {
            throw new IllegalArgumentException("apkUrl, apkName and downloadPath are needed");
        }
        final File target = new File(downloadPath, apkName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(target);
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(target), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    showProgress(100, "下载完成，点击安装", PendingIntent.getActivity(context, 0, install,
                            PendingIntent.FLAG_IMMUTABLE));
                } catch (IOException e) {
                    showProgress(-1, "下载失败", null);
                }
            }
        }).start();
    }

    /** The downloaded file, written whole before it is named as the target. */
    void fetch(File target) throws IOException {
        target.getParentFile().mkdirs();
        File part = new File(target.getPath() + ".part");
        Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            long done = 0;
            int shown = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != shown) {
                        shown = percent;
                        showProgress(percent, "正在下载新版本", null);
                    }
                }
            }
        } finally {
            response.close();
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }

    private void showProgress(int progress, String text, PendingIntent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "appupdate", NotificationManager.IMPORTANCE_LOW));
        Notification.Builder builder = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(smallIcon)
                .setContentTitle(apkName)
                .setContentText(text)
                .setAutoCancel(intent != null)
                .setContentIntent(intent);
        if (progress >= 0 && progress < 100) {
            builder.setProgress(100, progress, false);
        }
        nm.notify(NOTIFY_ID, builder.build());
    }
}
