/*
 * Room DAO over rubbish_table, where column gt holds a type label and pn a package name. Callers
 * insert lists, delete APK rows, and fetch rows by type, by package, or by a fixed set of four
 * type labels.
 */
package com.box.wifihomelib.wifimaster.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.box.wifihomelib.entity.RubbishInfo;

import java.util.List;

@Dao
public interface AppRubbishDao {
    /**
     * The replace conflict strategy lets an inserted row whose id already exists overwrite that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<RubbishInfo> rubbishes);

    /**
     * Removes every row whose gt is exactly TYPE_APK and leaves rows of other types untouched.
     */
    @Query("delete from rubbish_table where gt = 'TYPE_APK'")
    void deleteApk();

    /**
     * This is an equality match, so a null type matches no rows.
     */
    @Query("select * from rubbish_table where gt = :type")
    List<RubbishInfo> selectType(String type);

    @Query("select * from rubbish_table where pn = :pkg")
    List<RubbishInfo> selectPkg(String pkg);

    @Query("select * from rubbish_table where gt = '垃圾图片' or gt = '缓存图片' or gt = 'TYPE_CACHE' or gt = '软件数据'")
    List<RubbishInfo> selectRubbish();
}
