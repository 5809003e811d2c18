package com.lanrilia.media.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /** Size of the file at path, e.g. "12.34MB". */
    public static String getFileSize(String path) {
        return formatSize(new File(path).length());
    }

    /** Half the file's size, the expected size after a medium compression. */
    public static String getFileHalfSize(String path) {
        return formatSize(new File(path).length() / 2);
    }

    /** A third of the file's size, the expected size after a strong compression. */
    public static String getFileThreeSize(String path) {
        return formatSize(new File(path).length() / 3);
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "MB";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }
}
