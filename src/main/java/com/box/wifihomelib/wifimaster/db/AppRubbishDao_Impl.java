/*
 * Room-style implementation of AppRubbishDao that turns each DAO method into SQL against
 * rubbish_table. Writes go through a reusable insertion adapter or a shared delete statement, and
 * each write runs inside a database transaction. Reads acquire a pooled query, bind its arguments,
 * walk the cursor into new RubbishInfo objects, and release the cursor and the query in a finally
 * block. The id column maps to a long, the other five columns map to String fields, and SQL NULL
 * maps to null in both directions.
 */
package com.box.wifihomelib.wifimaster.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.box.wifihomelib.entity.RubbishInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppRubbishDao_Impl implements AppRubbishDao {
    public final RoomDatabase __db;
    /**
     * Built once per DAO and reused by every insert call; it compiles the INSERT OR REPLACE
     * statement below.
     */
    public final EntityInsertionAdapter<RubbishInfo> __insertionAdapterOfRubbishInfo;
    public final SharedSQLiteStatement __preparedStmtOfDeleteApk;

    public AppRubbishDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRubbishInfo = new EntityInsertionAdapter<RubbishInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a fresh id,
                // while a nonzero id that already exists replaces that row. For example, id 0
                // inserts a new row, and id 7 overwrites row 7 if it is present.
                return "INSERT OR REPLACE INTO `rubbish_table` (`id`,`an`,`pn`,`gt`,`fp`,`rp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RubbishInfo value) {
                // Parameter positions 1 to 6 follow the column list in the query. Each null String
                // is bound explicitly as SQL NULL instead of going through bindString.
                stmt.bindLong(1, value.id);
                if (value.appname == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.appname);
                }
                if (value.packagename == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.packagename);
                }
                if (value.type == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.type);
                }
                if (value.filePath == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.filePath);
                }
                if (value.rp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.rp);
                }
            }
        };
        // Shared statement, so repeated deleteApk calls reuse one compiled DELETE instead of
        // preparing it each time.
        this.__preparedStmtOfDeleteApk = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "delete from rubbish_table where gt = 'TYPE_APK'";
                return _query;
            }
        };
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void insert(List<RubbishInfo> rubbishes) {
        // Throws if called from within a suspending (coroutine) transaction.
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction. If any row fails, the exception propagates
        // and none of the rows are committed.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRubbishInfo.insert(rubbishes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void deleteApk() {
        __db.assertNotSuspendingTransaction();
        // acquire() may hand back the same compiled statement used by earlier calls. It is
        // released in the finally block after the transaction ends, so it is returned even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApk.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteApk.release(_stmt);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public List<RubbishInfo> selectType(String type) {
        final String _sql = "select * from rubbish_table where gt = ?";
        // Pooled query with one bind slot. It must be released after use, which the finally block
        // does after closing the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null type is bound as SQL NULL. Because gt = NULL is never true in SQL, the result is
        // then an empty list.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __db.assertNotSuspendingTransaction();
        // Runs with no cancellation signal, and the false argument uses the cursor directly
        // instead of copying it first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order in the table does not matter. A
            // missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppname = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
            final int _cursorIndexOfPackagename = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "gt");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fp");
            final int _cursorIndexOfRp = CursorUtil.getColumnIndexOrThrow(_cursor, "rp");
            // Presized to the row count. A query with no matches returns an empty list, never
            // null.
            final List<RubbishInfo> _result = new ArrayList<RubbishInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RubbishInfo _item;
                _item = new RubbishInfo();
                // id is read with getLong, and each String column yields null where the stored
                // value is NULL.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.appname = _cursor.getString(_cursorIndexOfAppname);
                _item.packagename = _cursor.getString(_cursorIndexOfPackagename);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.rp = _cursor.getString(_cursorIndexOfRp);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released both on normal return and when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public List<RubbishInfo> selectPkg(String pkg) {
        final String _sql = "select * from rubbish_table where pn = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Same null rule as selectType: a null pkg matches no rows.
        if (pkg == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkg);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppname = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
            final int _cursorIndexOfPackagename = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "gt");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fp");
            final int _cursorIndexOfRp = CursorUtil.getColumnIndexOrThrow(_cursor, "rp");
            final List<RubbishInfo> _result = new ArrayList<RubbishInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RubbishInfo _item;
                _item = new RubbishInfo();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.appname = _cursor.getString(_cursorIndexOfAppname);
                _item.packagename = _cursor.getString(_cursorIndexOfPackagename);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.rp = _cursor.getString(_cursorIndexOfRp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public List<RubbishInfo> selectRubbish() {
        final String _sql = "select * from rubbish_table where gt = '垃圾图片' or gt = '缓存图片' or gt = 'TYPE_CACHE' or gt = '软件数据'";
        // Zero bind slots, because the four type labels are literals in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppname = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
            final int _cursorIndexOfPackagename = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "gt");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fp");
            final int _cursorIndexOfRp = CursorUtil.getColumnIndexOrThrow(_cursor, "rp");
            final List<RubbishInfo> _result = new ArrayList<RubbishInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RubbishInfo _item;
                _item = new RubbishInfo();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.appname = _cursor.getString(_cursorIndexOfAppname);
                _item.packagename = _cursor.getString(_cursorIndexOfPackagename);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.rp = _cursor.getString(_cursorIndexOfRp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
