package com.selnobex.eagle_eye.app.data.database.dao;

import android.database.Cursor;

import com.selnobex.eagle_eye.app.domain.model.database.RawOrientationDb;

/**
 * Maps RawOrientationDb rows, one orientation value per stored fullPath.
 */
public class RawOrientationDaoImpl implements RawOrientationDao {

    private final android.arch.b.b.f_2 __db;

    private final android.arch.b.b.c_2 __insertionAdapterOfRawOrientationDb;

    private final android.arch.b.b.j __preparedStmtOfDeleteAll;

    public RawOrientationDaoImpl(android.arch.b.b.f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfRawOrientationDb = new android.arch.b.b.c_2<RawOrientationDb>(__db) {
            @Override
            public String a() {
                // With REPLACE, a conflicting row is overwritten instead of failing the insert.
                return "INSERT OR REPLACE INTO `RawOrientationDb`(`fullPath`,`orientation`) VALUES (?,?)";
            }

            @Override
            public void a(android.arch.b.a.f_2 stmt, RawOrientationDb value) {
                if (value.getFullPath() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getFullPath());
                }
                // The orientation is a primitive int and is always bound; only fullPath can take
                // the null branch.
                stmt.a(2, value.getOrientation());
            }
        };
        this.__preparedStmtOfDeleteAll = new android.arch.b.b.j(__db) {
            @Override
            public String a() {
                final String _query = "DELETE FROM RawOrientationDb";
                return _query;
            }
        };
    }

    @Override
    public void insert(RawOrientationDb... rawOrientations) {
        // h() is reached only if the whole batch succeeds, while g() runs in finally either way.
        __db.f();
        try {
            __insertionAdapterOfRawOrientationDb.a(rawOrientations);
            __db.h();
        } finally {
            __db.g();
        }
    }

    @Override
    public void deleteAll() {
        // The statement from c() is handed back through a(_stmt) in finally, even when execution
        // throws.
        final android.arch.b.a.f_2 _stmt = __preparedStmtOfDeleteAll.c();
        __db.f();
        try {
            _stmt.a();
            __db.h();
        } finally {
            __db.g();
            __preparedStmtOfDeleteAll.a(_stmt);
        }
    }

    @Override
    public RawOrientationDb findByFullPath(String fullPath) {
        final String _sql = "SELECT * FROM RawOrientationDb WHERE fullPath = ?";
        final android.arch.b.b.i _statement = android.arch.b.b.i.a(_sql, 1);
        if (fullPath == null) {
            _statement.a(1);
        } else {
            _statement.a(1, fullPath);
        }
        final Cursor _cursor = __db.a(_statement);
        try {
            final int _cursorIndexOfFullPath = _cursor.getColumnIndexOrThrow("fullPath");
            final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
            final RawOrientationDb _result;
            // Only the first row is read; null is returned when nothing matches.
            if (_cursor.moveToFirst()) {
                final String _tmpFullPath;
                _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _result = new RawOrientationDb(_tmpFullPath,_tmpOrientation);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
