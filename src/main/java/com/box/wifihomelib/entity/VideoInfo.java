/*
 * Holds one short video file for a list. The title is the last segment of the path, so
 * "/a/b/c.mp4" gives "c.mp4".
 */
package com.box.wifihomelib.entity;

import java.io.File;

/**
 * 一个短视频文件: 路径、文件名、大小、是否选中
 */
public class VideoInfo {
    public String path;
    public String title;
    public long size;
    public boolean selected;

    public VideoInfo(String path, long size, boolean selected) {
        this.path = path;
        this.title = new File(path).getName();
        this.size = size;
        this.selected = selected;
    }
}
