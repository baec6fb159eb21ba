/*
 * Holds one app shown in a selectable list. It starts selected, so in an untouched list every app
 * is selected.
 */
package com.box.wifihomelib.entity;

import android.graphics.drawable.Drawable;

/**
 * 一个可加速的应用: 名称、包名、图标, 以及是否被选中(默认选中)
 */
public class AppBean {
    public String appName;
    public String packageName;
    public Drawable icon;
    public boolean selected = true;

    public AppBean(String appName, String packageName, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
