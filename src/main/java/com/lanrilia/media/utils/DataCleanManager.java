/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. The size adds both trees, and clearing deletes everything inside them while keeping
 * the directories themselves.
 */
package com.lanrilia.media.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folders (internal and external cache dir).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Below 1048576 bytes the result is whole kilobytes by integer division; for example, 1536
        // bytes gives "1KB". Above that it gives two-decimal megabytes; for example, 3145728 gives
        // "3.00MB".
        return size < 1024 * 1024 ? size / 1024 + "KB" : String.format("%.2fMB", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied before this delete because File.delete fails on a non-empty
            // directory.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
