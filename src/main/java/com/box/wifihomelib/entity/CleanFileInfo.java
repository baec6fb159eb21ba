/*
 * Holds one scanned file's path, size and modified time; selected starts false.
 */
package com.box.wifihomelib.entity;

import java.io.File;

/**
 * 扫描到的一个文件: 路径、大小、修改时间、是否选中
 */
public class CleanFileInfo {
    public String filepath;
    public long length;
    public long lastmodify;
    public boolean selected;

    public CleanFileInfo(String filepath, long length, long lastmodify) {
        this.filepath = filepath;
        this.length = length;
        this.lastmodify = lastmodify;
    }

    public CleanFileInfo(File file) {
        // Reads size and time once, at construction. For a missing file, File returns 0 for both.
        this(file.getAbsolutePath(), file.length(), file.lastModified());
    }

    public String filepath() {
        return filepath;
    }

    public long length() {
        return length;
    }

    public long lastmodify() {
        return lastmodify;
    }
}
