// Stand-in for the mobile-ffmpeg wrapper (com.mobile.ffmpeg.util, not served by any registry): runs Debian's ffmpeg binary, one run per command.
package com.mobile.ffmpeg.util;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegAsyncUtils extends AsyncTask<String[], Integer, Integer> {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+)\\.(\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");
    private FFmpegExecuteCallback mCallback;
    private final StringBuilder mOutput = new StringBuilder();

    public FFmpegAsyncUtils setCallback(FFmpegExecuteCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (mCallback != null) {
            mCallback.onFFmpegStart();
        }
    }

    @Override
    protected Integer doInBackground(String[]... commands) {
        int result = 0;
        for (String[] command : commands) {
            if (isCancelled()) {
                return result;
            }
            List<String> args = new ArrayList<>();
            args.add("ffmpeg");
            args.add("-nostdin");
            for (String arg : command) {
                args.add(arg);
            }
            Process process = null;
            try {
                process = new ProcessBuilder(args).redirectErrorStream(true).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                long total = 0;
                String line;
                while ((line = reader.readLine()) != null) {
                    mOutput.append(line).append('\n');
                    Matcher m = DURATION.matcher(line);
                    if (total == 0 && m.find()) {
                        total = millis(m);
                    }
                    m = TIME.matcher(line);
                    if (total > 0 && m.find()) {
                        publishProgress((int) Math.min(100, millis(m) * 100 / total));
                    }
                    if (isCancelled()) {
                        process.destroy();
                        return result;
                    }
                }
                result = process.waitFor();
            } catch (Exception e) {
                mOutput.append(e).append('\n');
                result = -1;
            }
            if (result != 0) {
                return result;
            }
        }
        return result;
    }

    private static long millis(Matcher m) {
        return ((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 1000
                + Long.parseLong(m.group(4)) * 10;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (mCallback != null) {
            mCallback.onFFmpegProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (mCallback == null) {
            return;
        }
        if (result == 0) {
            mCallback.onFFmpegSucceed(mOutput.toString());
        } else {
            mCallback.onFFmpegFailed(mOutput.toString());
        }
    }

    @Override
    protected void onCancelled(Integer result) {
        if (mCallback != null) {
            mCallback.onFFmpegCancel();
        }
    }
}
