/*
 * Holds one app's videos and derives total size, selected size and group selection from them on
 * each call.
 */
package com.box.wifihomelib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个应用保存的短视频
 */
public class VideoGroupInfo {
    public String appName;
    public String packageName;
    public List<VideoInfo> videos = new ArrayList<>();

    public VideoGroupInfo(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public void addVideo(VideoInfo video) {
        videos.add(video);
    }

    public List<VideoInfo> getVideos() {
        return videos;
    }

    /** 全部视频的大小 */
    public long getSize() {
        long size = 0;
        for (VideoInfo video : videos) {
            size += video.size;
        }
        return size;
    }

    public long getTotalSize() {
        // Same result as getSize: both sum every video whether or not it is selected.
        return getSize();
    }

    /** 选中视频的大小 */
    public long getSelectedSize() {
        long size = 0;
        for (VideoInfo video : videos) {
            if (video.selected) {
                // Example: videos of 5 and 7 bytes with only the second selected give 7 here and
                // 12 from getSize.
                size += video.size;
            }
        }
        return size;
    }

    /** 视频全部选中时为选中 */
    public boolean isSelected() {
        for (VideoInfo video : videos) {
            if (!video.selected) {
                return false;
            }
        }
        // An empty group reads as unselected, so setSelected(true) from a header click leaves it
        // unchecked.
        return !videos.isEmpty();
    }

    /** 全选或全不选 */
    public void setSelected(boolean selected) {
        for (VideoInfo video : videos) {
            video.selected = selected;
        }
    }
}
