/*
 * Holds resource ids for a row's icon and name; toString prints those raw ids.
 */
package com.box.wifihomelib.entity;

/**
 * 设置/关于页的一行: 图标和名称(字符串资源), 点击时按 name 区分
 */
public class SettingsBean {
    public int icon;
    public int name;

    public SettingsBean(int icon, int name) {
        this.icon = icon;
        this.name = name;
    }

    @Override
    public String toString() {
        return "SettingsBean{icon=" + icon + ", name=" + name + "}";
    }
}
