/*
 * Rows are filled through setters. compareTo is the only reader of lastModifyTime and orders rows
 * by it from newest to oldest.
 */
package com.lanrilia.media.bean;

/**
 * A media file row of the pick and local lists (name, path, size, time, duration), or an effect
 * row (name and checked flag). Sorted newest first.
 */
public class FileItem implements Comparable<FileItem> {
    private String name;
    private boolean isFile;
    private String path;
    private long fileSize;
    private long lastModifyTime;
    private int duration;
    private boolean isData;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setData(boolean data) {
        isData = data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int compareTo(FileItem o) {
        // Compares the other item's time against this one's, which reverses the order so newer
        // sorts first. With this at 2000 and o at 1000, Long.compare(1000, 2000) gives -1 and this
        // item goes first. Equal times give 0, and Long.compare cannot overflow the way a
        // subtraction cast to int could.
        return Long.compare(o.lastModifyTime, lastModifyTime);
    }
}
