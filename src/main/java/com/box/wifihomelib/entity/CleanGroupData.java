/*
 * Holds a title and a mutable list of files, which starts empty.
 */
package com.box.wifihomelib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组内容相同的文件
 */
public class CleanGroupData {
    public String title;
    public List<CleanFileInfo> files = new ArrayList<>();

    public CleanGroupData(String title) {
        this.title = title;
    }
}
