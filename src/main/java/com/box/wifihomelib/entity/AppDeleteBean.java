/*
 * Plain holder for one uninstall candidate; checked starts false, so nothing is preselected.
 */
package com.box.wifihomelib.entity;

import android.graphics.drawable.Drawable;

/**
 * 一个可卸载的应用: 名称、包名、图标、安装包大小, 以及是否勾选
 */
public class AppDeleteBean {
    public String appName;
    public String packageName;
    public Drawable icon;
    public long size;
    public boolean checked;
}
