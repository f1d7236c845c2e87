/*
 * Stores RawOrientationDb rows, each a fullPath and an integer orientation, in a Room table. It
 * supports batch insert-or-replace, clear-all and lookup by full path. Writes run inside a
 * transaction. The lookup maps at most one row and builds the object through its two-argument
 * constructor rather than setters.
 */
package com.selnobex.eagle_eye.app.data.database.dao;

import android.database.Cursor;

import com.selnobex.eagle_eye.app.domain.model.database.RawOrientationDb;

public class RawOrientationDaoImpl implements RawOrientationDao {

    private final android.arch.persistence.room.RoomDatabase __db;

    private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfRawOrientationDb;

    /**
     * This DELETE statement is reused across deleteAll calls through acquire and release.
     */
    private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RawOrientationDaoImpl(android.arch.persistence.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRawOrientationDb = new android.arch.persistence.room.EntityInsertionAdapter<RawOrientationDb>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that conflicts on a unique key instead of failing
                // the insert.
                return "INSERT OR REPLACE INTO `RawOrientationDb`(`fullPath`,`orientation`) VALUES (?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RawOrientationDb value) {
                if (value.getFullPath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFullPath());
                }
                // The orientation is bound as a long, while a null fullPath is bound as NULL.
                stmt.bindLong(2, value.getOrientation());
            }
        };
        this.__preparedStmtOfDeleteAll = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM RawOrientationDb";
                return _query;
            }
        };
    }

    @Override
    public void insert(RawOrientationDb... rawOrientations) {
        // setTransactionSuccessful() is reached only if the whole batch succeeds, while endTransaction() runs in finally either way.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRawOrientationDb.insert(rawOrientations);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement from acquire() is handed back through release(_stmt) in finally, even when execution
        // throws.
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public RawOrientationDb findByFullPath(String fullPath) {
        final String _sql = "SELECT * FROM RawOrientationDb WHERE fullPath = ?";
        // There is one bind argument. A null path binds NULL, which fullPath = NULL never matches,
        // so the result is null.
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 1);
        if (fullPath == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fullPath);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfFullPath = _cursor.getColumnIndexOrThrow("fullPath");
            final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
            final RawOrientationDb _result;
            // Only the first matching row is read; no match returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpFullPath;
                _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                // The constructor arguments go in the order path, then orientation.
                _result = new RawOrientationDb(_tmpFullPath,_tmpOrientation);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
