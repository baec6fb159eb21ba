/*
 * Holds the texts, color string and icon resource for one entry. The fields are public and the
 * getters return them unchanged, so either can be used.
 */
package com.box.wifihomelib.entity;

/**
 * 清理结果页"下一步"列表的一项
 */
public class CommonCleanEntity {
    public String title;
    public String desc;
    public String btnText;
    public String color;
    public int iconRes;

    public CommonCleanEntity(String title, String desc, String btnText, String color, int iconRes) {
        this.title = title;
        this.desc = desc;
        this.btnText = btnText;
        this.color = color;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getColor() {
        return color;
    }

    public int getIconRes() {
        return iconRes;
    }
}
