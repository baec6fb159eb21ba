/*
 * Immutable pair of subtype and title for one tab.
 */
package com.box.wifihomelib.entity;

/**
 * 详情页的一个标签: 子类和标题
 */
public class CleanTab {
    public final int subType;
    public final String title;

    public CleanTab(int subType, String title) {
        this.subType = subType;
        this.title = title;
    }
}
