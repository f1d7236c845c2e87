/*
 * Stores FirmwareLabelDb rows in a Room table, mapping the id, description, mandatory and selected
 * columns, with booleans kept as 1/0 integers. The constructor builds the insert adapter and the
 * shared DELETE statement once, and writes run inside a transaction. Reads build a
 * RoomSQLiteQuery, map each cursor row to a new FirmwareLabelDb through its setters, and close the
 * cursor and release the query in finally. getAll, getSelected and findById repeat the same row
 * mapping, so a new column has to be added to all three and to bind.
 */
package com.selnobex.eagle_eye.app.data.database.dao;

import android.database.Cursor;

import com.selnobex.eagle_eye.app.domain.model.database.FirmwareLabelDb;

import java.util.ArrayList;
import java.util.List;

public class FirmwareLabelDaoImpl implements FirmwareLabelDao {

    /**
     * Every query and transaction in this class runs against this database.
     */
    private final android.arch.persistence.room.RoomDatabase __db;

    /**
     * This is built once in the constructor, and its bind order must match the column list in
     * createQuery.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfFirmwareLabelDb;

    /**
     * This statement is reused across deleteAll calls through acquire and release.
     */
    private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FirmwareLabelDaoImpl(android.arch.persistence.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFirmwareLabelDb = new android.arch.persistence.room.EntityInsertionAdapter<FirmwareLabelDb>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that conflicts on a unique key instead of failing
                // the insert.
                return "INSERT OR REPLACE INTO `FirmwareLabelDb`(`id`,`description`,`mandatory`,`selected`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, FirmwareLabelDb value) {
                // Nullable strings go through bindNull. Placeholder indexes are 1-based and follow
                // the column order of the query.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDescription());
                }
                // true is stored as 1 and false as 0, which the selected = 1 filter in getSelected
                // relies on.
                stmt.bindLong(3, value.isMandatory() ? 1 : 0);
                stmt.bindLong(4, value.isSelected() ? 1 : 0);
            }
        };
        this.__preparedStmtOfDeleteAll = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM FirmwareLabelDb";
                return _query;
            }
        };
    }

    @Override
    public void insert(FirmwareLabelDb... labels) {
        // setTransactionSuccessful() is reached only if the whole batch goes through without throwing, while endTransaction() runs in
        // finally either way. All labels share one beginTransaction()/setTransactionSuccessful()/endTransaction() sequence.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFirmwareLabelDb.insert(labels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement from acquire() is handed back through release(_stmt) in finally, after endTransaction(), even when
        // execution throws.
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
    public List<FirmwareLabelDb> getAll() {
        final String _sql = "SELECT * FROM FirmwareLabelDb";
        // The second argument is the number of bind arguments, and this query has none.
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if
            // a column is absent from the result.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMandatory = _cursor.getColumnIndexOrThrow("mandatory");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            // The list is presized to the cursor's row count, so an empty table yields an empty
            // list rather than null.
            final List<FirmwareLabelDb> _result = new ArrayList<FirmwareLabelDb>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FirmwareLabelDb _item;
                _item = new FirmwareLabelDb();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final boolean _tmpMandatory;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMandatory);
                // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
                _tmpMandatory = _tmp != 0;
                _item.setMandatory(_tmpMandatory);
                final boolean _tmpSelected;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp_1 != 0;
                _item.setSelected(_tmpSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FirmwareLabelDb> getSelected() {
        // This matches only rows stored with selected bound as 1.
        final String _sql = "SELECT * FROM FirmwareLabelDb WHERE selected = 1";
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMandatory = _cursor.getColumnIndexOrThrow("mandatory");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            final List<FirmwareLabelDb> _result = new ArrayList<FirmwareLabelDb>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FirmwareLabelDb _item;
                _item = new FirmwareLabelDb();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final boolean _tmpMandatory;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMandatory);
                _tmpMandatory = _tmp != 0;
                _item.setMandatory(_tmpMandatory);
                final boolean _tmpSelected;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp_1 != 0;
                _item.setSelected(_tmpSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FirmwareLabelDb findById(String id) {
        final String _sql = "SELECT * FROM FirmwareLabelDb WHERE id = ?";
        // There is one bind argument, for the id placeholder.
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 1);
        // A null id is bound as NULL. Since id = NULL is never true in SQL, that lookup finds no
        // row and the method returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMandatory = _cursor.getColumnIndexOrThrow("mandatory");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            final FirmwareLabelDb _result;
            // Only the first row is read, and with no match the result is null.
            if (_cursor.moveToFirst()) {
                _result = new FirmwareLabelDb();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmpDescription);
                final boolean _tmpMandatory;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMandatory);
                _tmpMandatory = _tmp != 0;
                _result.setMandatory(_tmpMandatory);
                final boolean _tmpSelected;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp_1 != 0;
                _result.setSelected(_tmpSelected);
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
