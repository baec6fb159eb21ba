/*
 * Room database holding the single rubbish_table entity, opened once as a process-wide static
 * instance seeded from a bundled asset file.
 */
package com.box.wifihomelib.wifimaster.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.box.wifihomelib.entity.RubbishInfo;

import app.modules.core.context.AppContext;

@Database(entities = RubbishInfo.class, version = 1, exportSchema = false)
public abstract class AppRubbishDataBase extends RoomDatabase {
    /**
     * Built by the static initializer when the class is first loaded, so AppContext.getContext()
     * must already return a usable context at that point.
     */
    public final static AppRubbishDataBase appRubbishDataBase;

    static {
        appRubbishDataBase = getInstance();
    }

    public static AppRubbishDataBase getAppRubbishDataBase() {
        return appRubbishDataBase;
    }

    /**
     * Builds a new database object on every call; only the static field holds a single shared
     * instance. createFromAsset copies the bundled cleaner.db when no database file exists yet,
     * and allowMainThreadQueries lets DAO calls run on the UI thread.
     */
    public static AppRubbishDataBase getInstance() {
        return Room.databaseBuilder(AppContext.getContext(), AppRubbishDataBase.class, "cleaner.db")
                .createFromAsset("cleaner.db")
                .allowMainThreadQueries()
                .build();
    }

    public abstract AppRubbishDao getAppRubbishDao();
}
