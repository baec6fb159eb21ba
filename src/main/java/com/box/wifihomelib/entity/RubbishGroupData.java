/*
 * Groups AppRubbishInfo items under a title and derives totals and group selection from them on
 * every call; nothing is cached.
 */
package com.box.wifihomelib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一类垃圾(缓存、广告、残留、安装包、临时文件), 按应用分项
 */
public class RubbishGroupData {
    public String title;
    public List<AppRubbishInfo> appRubbishInfos = new ArrayList<>();

    public RubbishGroupData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<AppRubbishInfo> getAppRubbishInfos() {
        return appRubbishInfos;
    }

    public long getSize() {
        long size = 0;
        for (AppRubbishInfo info : appRubbishInfos) {
            size += info.getSize();
        }
        return size;
    }

    /** 选中项的大小 */
    public long getSelectedSize() {
        // Example: items of 10 and 20 bytes with only the first selected give 10 here, while
        // getSize gives 30.
        long size = 0;
        for (AppRubbishInfo info : appRubbishInfos) {
            if (info.selected) {
                size += info.getSize();
            }
        }
        return size;
    }

    /** 全部选中时为选中 */
    public boolean isSelected() {
        for (AppRubbishInfo info : appRubbishInfos) {
            if (!info.selected) {
                return false;
            }
        }
        // An empty group reads as unselected, and setSelected on it changes nothing, so it can
        // never show as checked.
        return !appRubbishInfos.isEmpty();
    }

    public void setSelected(boolean selected) {
        for (AppRubbishInfo info : appRubbishInfos) {
            info.selected = selected;
        }
    }
}
