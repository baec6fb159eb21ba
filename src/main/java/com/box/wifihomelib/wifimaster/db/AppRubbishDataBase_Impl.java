/*
 * Room-style concrete database class that wires up the open helper, change tracking and DAO access
 * for rubbish_table. createOpenHelper gives RoomOpenHelper a SchemaCallback, whose methods Room
 * calls to create, drop, open, migrate and validate the schema. The DAO is created lazily and
 * shared by all callers of getAppRubbishDao on the same database instance.
 */
package com.box.wifihomelib.wifimaster.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppRubbishDataBase_Impl extends AppRubbishDataBase {
    /**
     * Volatile, so a DAO assigned inside the synchronized block is seen fully built by threads
     * that read it without locking.
     */
    public volatile AppRubbishDao _appRubbishDao;

    @Override
    @NonNull
    @SuppressLint("RestrictedApi")
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first hash is the identity that createAllTables stores in room_master_table. On
        // open, RoomOpenHelper compares a stored identity against these hashes, and runs
        // onValidateSchema when no identity is stored.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaCallback(1), "e6cc5e8190e4e816d3084744e33fe0c5", "37a6ab4e3cfd1a48872c03e6564f4929");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The helper comes from the factory in the builder's configuration, and the file name
        // comes from config.name.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    @SuppressLint("RestrictedApi")
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so rubbish_table is the only table whose
        // changes are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rubbish_table");
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void clearAllTables() {
        // Rows are deleted inside a transaction. The finally block then checkpoints the
        // write-ahead log and runs VACUUM to shrink the file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `rubbish_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped when the caller
            // still holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AppRubbishDao getAppRubbishDao() {
        // Double-checked locking: the unlocked read avoids synchronizing once the DAO exists, and
        // the second null check inside the lock stops two threads from each building a DAO.
        if (_appRubbishDao != null) {
            return _appRubbishDao;
        } else {
            synchronized(this) {
                if(_appRubbishDao == null) {
                    _appRubbishDao = new AppRubbishDao_Impl(this);
                }
                return _appRubbishDao;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public class SchemaCallback extends RoomOpenHelper.Delegate {
        public SchemaCallback(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase _db) {
            // id is AUTOINCREMENT and NOT NULL. The other five columns are nullable TEXT, matching
            // the String fields the DAO binds.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `rubbish_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `an` TEXT, `pn` TEXT, `gt` TEXT, `fp` TEXT, `rp` TEXT)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 holds the schema identity hash that later opens are checked against.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6cc5e8190e4e816d3084744e33fe0c5')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase _db) {
            // The table is dropped before the callbacks hear of the destructive migration, so
            // their onDestructiveMigration sees it already gone.
            _db.execSQL("DROP TABLE IF EXISTS `rubbish_table`");
            if (mCallbacks != null) {
                for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                    mCallbacks.get(_i).onDestructiveMigration(_db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase _db) {
            if (mCallbacks != null) {
                for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                    mCallbacks.get(_i).onCreate(_db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase _db) {
            // The database is stored and the invalidation tracker initialised before the callbacks
            // run, so callbacks can already reach the database through Room.
            mDatabase = _db;
            internalInitInvalidationTracker(_db);
            if (mCallbacks != null) {
                for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                    mCallbacks.get(_i).onOpen(_db);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase _db) {
            // Removes any FTS sync triggers before the migration steps run.
            DBUtil.dropFtsSyncTriggers(_db);
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase _db) {
        }

        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // Expected shape: id is INTEGER, not null, at primary key position 1. The other
            // columns are TEXT, nullable, and not part of the key.
            final HashMap<String, TableInfo.Column> _columnsRubbishTable = new HashMap<String, TableInfo.Column>(6);
            _columnsRubbishTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsRubbishTable.put("an", new TableInfo.Column("an", "TEXT", false, 0, null, 1));
            _columnsRubbishTable.put("pn", new TableInfo.Column("pn", "TEXT", false, 0, null, 1));
            _columnsRubbishTable.put("gt", new TableInfo.Column("gt", "TEXT", false, 0, null, 1));
            _columnsRubbishTable.put("fp", new TableInfo.Column("fp", "TEXT", false, 0, null, 1));
            _columnsRubbishTable.put("rp", new TableInfo.Column("rp", "TEXT", false, 0, null, 1));
            // No foreign keys or indices are expected, so any present in the file count as a
            // mismatch.
            final TableInfo _infoRubbishTable = new TableInfo("rubbish_table", _columnsRubbishTable, new HashSet<>(0), new HashSet<>(0));
            final TableInfo _existingRubbishTable = TableInfo.read(_db, "rubbish_table");
            // Any difference in columns, types, nullability, key position, foreign keys or indices
            // fails validation. The message then prints the expected and found shapes side by
            // side.
            if (!_infoRubbishTable.equals(_existingRubbishTable)) {
                return new RoomOpenHelper.ValidationResult(false, "rubbish_table(com.all.wifimaster.model.rubbish.RubbishInfo).\n"
                        + " Expected:\n" + _infoRubbishTable + "\n"
                        + " Found:\n" + _existingRubbishTable);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
