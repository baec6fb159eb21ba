/*
 * Groups RubbishInfo paths under one app and sums their sizes on demand. Selection is per app, not
 * per path.
 */
package com.box.wifihomelib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个应用(或一项)的垃圾: 其下各路径及合计大小
 */
public class AppRubbishInfo {
    public String appname;
    public String packagename;
    public List<RubbishInfo> rubbishInfos = new ArrayList<>();
    /**
     * Starts selected, so a new app's junk counts toward a group's selected size until the user
     * clears it.
     */
    public boolean selected = true;

    public AppRubbishInfo(String appname, String packagename) {
        this.appname = appname;
        this.packagename = packagename;
    }

    public String appname() {
        return appname;
    }

    public String packagename() {
        return packagename;
    }

    public void setSelected(boolean checked) {
        selected = checked;
    }

    public List<RubbishInfo> getRubbishInfos() {
        return rubbishInfos;
    }

    public void addRubbishInfo(RubbishInfo info) {
        rubbishInfos.add(info);
    }

    public long getSize() {
        // Recomputed on every call from each RubbishInfo.size; an app with no paths gives 0.
        long size = 0;
        for (RubbishInfo info : rubbishInfos) {
            size += info.size;
        }
        return size;
    }
}
