// Stand-in for the device's MediaStore provider (authority "media"; no media index under Robolectric): answers video, audio and image queries from the real files in external storage.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Answers MediaStore queries by walking external storage for files whose extension matches the
 * queried kind, with durations read by ffprobe.
 */
public class MediaStoreStandIn extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.MIME_TYPE};

    /** Registers the stand-in with Robolectric's content resolver (reached by reflection: the app does not link Robolectric). */
    public static void register() {
        try {
            MediaStoreStandIn provider = new MediaStoreStandIn();
            Class.forName("org.robolectric.shadows.ShadowContentResolver")
                    .getMethod("registerProviderInternal", String.class, ContentProvider.class)
                    .invoke(null, MediaStore.AUTHORITY, provider);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Unlike the platform MediaStore, this ignores projection, selection, selectionArgs and
     * sortOrder: every row has all seven columns, newest first.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), kind, files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        long id = 1;
        for (File f : files) {
            String type = mime(f.getName());
            cursor.addRow(new Object[]{id++, f.getName(), f.getAbsolutePath(), f.length(), f.lastModified() / 1000,
                    type.startsWith("image") ? 0 : Math.max(0, duration(f.getAbsolutePath())), type});
        }
        return cursor;
    }

    private static void collect(File dir, String kind, List<File> out) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            if (f.isDirectory()) {
                collect(f, kind, out);
            } else if (mime(f.getName()).startsWith(kind.equals("images") ? "image" : kind)) {
                out.add(f);
            }
        }
    }

    private static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "mp4": case "3gp": case "mkv": case "mov": case "avi": return "video/" + ext;
            case "mp3": case "m4a": case "aac": case "wav": case "ogg": return "audio/" + ext;
            case "jpg": case "jpeg": case "png": case "gif": case "webp": return "image/" + ext;
            default: return "";
        }
    }

    /** Length in ms, read from the file or URL by ffprobe (-1 when it cannot be read). */
    public static long duration(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return Math.round(Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Unlike MediaStore, writes change nothing here: insert gives null, and delete and update give
     * 0.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
