/*
 * Room entity for one row of rubbish_table, plus a size field filled during scanning that is never
 * stored.
 */
package com.box.wifihomelib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 垃圾规则/垃圾项: 应用名、包名、类型和路径(rubbish_table 的一行)
 */
@Entity(tableName = "rubbish_table")
public class RubbishInfo {
    /**
     * With autoGenerate, an id of 0 lets Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "an")
    public String appname;
    @ColumnInfo(name = "pn")
    public String packagename;
    @ColumnInfo(name = "gt")
    public String type;
    @ColumnInfo(name = "fp")
    public String filePath;
    @ColumnInfo(name = "rp")
    public String rp;

    /** 扫描时算出的大小, 不入库 */
    @Ignore
    public long size;

    public RubbishInfo() {
    }

    @Ignore
    public RubbishInfo(String appname, String packagename, String type, String filePath, long size) {
        this.appname = appname;
        this.packagename = packagename;
        this.type = type;
        this.filePath = filePath;
        this.size = size;
    }
}
