/*
 * Runs SQL against the TelemetryEvent table through the RoomDatabase given at construction,
 * mapping rows with columns id, request_type, json and status onto TelemetryResponse2 objects.
 * Read methods acquire a pooled RoomSQLiteQuery, bind each argument by position (null arguments
 * via bindNull), and open a cursor. They close the cursor and release the statement in finally, so
 * the pooled query goes back even when mapping throws. Update and delete build an IN list with one
 * placeholder per id and run the compiled statement inside a transaction. findEvent maps the first
 * row of a caller-built query through toEvent, which tolerates absent columns.
 */
package com.selnobex.telemetry.database;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selnobex.telemetry.event.TelemetryResponse2;

import java.util.ArrayList;
import java.util.List;

public class EventDaoImpl implements EventDao {
    /**
     * The only state the DAO keeps; every query and transaction in this class goes through this
     * one database.
     */
    private final RoomDatabase database;

    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Integer countByStatus(String status) {
        final Integer string;
        // The argument count given to acquire is 1, matching the single ? placeholder, so
        // bindString(1, ...) has a slot to fill.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM TelemetryEvent " + "WHERE status = ?", 1);
        // A null status is bound as SQL NULL, and status = NULL is never true, so that case counts
        // 0 rows.
        if (status == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, status);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final Integer _result;
            // COUNT(*) without GROUP BY yields one row, so moveToFirst normally succeeds; the null
            // branches cover a missing row or a NULL value and give null rather than 0.
            if (_cursor.moveToFirst()) {
                string = _cursor.isNull(0) ? null : _cursor.getInt(0);
            } else {
                string = null;
            }
            _result = string;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TelemetryResponse2> getEventsByStatus(final String status, final Integer limit) {
        Integer string;
        // Parameter 1 is the status and parameter 2 the row limit, e.g. status "failed" with limit
        // 50 returns at most 50 matching rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TelemetryEvent WHERE status = ? LIMIT ?", 2);
        if (status == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, status);
        }
        if (limit == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, limit);
        }
        final Cursor _cursor = database.query(_statement);

        try {
            // getColumnIndexOrThrow throws if SELECT * lacks any of the four mapped columns,
            // unlike toEvent, which skips absent ones.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("request_type");
            final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            // Presized to the cursor's row count; when nothing matches, an empty list comes back,
            // not null.
            final List<TelemetryResponse2> _result = new ArrayList<>(_cursor.getCount());

            TelemetryResponse2 _item;
            while (_cursor.moveToNext()) {
                _item = new TelemetryResponse2();
                // id is a nullable INTEGER column, so isNull is checked first to keep a missing id
                // as null instead of reading it with getInt.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    string = null;
                } else {
                    string = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(string);
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setJson(_cursor.getString(_cursorIndexOfJson));
                _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getRequestTypes() {
        final List<String> _result;
        // No placeholders, so the count passed to acquire is 0; DISTINCT returns each request type
        // once, and NULL request types collapse into a single null entry.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT request_type FROM TelemetryEvent", 0);
        final Cursor _cursor = database.query(_statement);
        try {
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TelemetryResponse2> getEventsByRequestTypeAndStatus(final String type, final String status) {
        Integer string;
        // Maps rows exactly as getEventsByStatus does, but filters on both columns with no row
        // limit; parameter 1 is the type and 2 the status, and a null for either matches no rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM TelemetryEvent WHERE request_type = ? AND status = ?;"
                , 2);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        if (status == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, status);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("request_type");
            final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final List<TelemetryResponse2> _result = new ArrayList<>(_cursor.getCount());

            TelemetryResponse2 _item;
            while (_cursor.moveToNext()) {
                _item = new TelemetryResponse2();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    string = null;
                } else {
                    string = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(string);
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setJson(_cursor.getString(_cursorIndexOfJson));
                _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateStatus(String status, Integer[] ids) {
        final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE TelemetryEvent SET status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        // One placeholder per id, e.g. three ids give UPDATE TelemetryEvent SET status = ? WHERE
        // id IN (?,?,?), four parameters in all.
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, ids.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (status == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, status);
        }
        // Slot 1 holds the status, so ids bind from 2 onward; ids {7, 9} go to slots 2 and 3.
        _argIndex = 2;
        for (Integer _item : ids) {
            // A null id binds NULL, which id IN (...) never matches, so that entry changes no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // setTransactionSuccessful is reached only when the statement completes without throwing,
        // and endTransaction always runs in finally.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByIds(Integer[] ids) {
        final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM TelemetryEvent WHERE id IN (");
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, ids.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // With no leading status argument, ids bind from slot 1, e.g. ids {4, 5} fill slots 1 and
        // 2.
        int _argIndex = 1;
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The commit happens only if executeUpdateDelete returns normally; a throw skips
        // setTransactionSuccessful, so endTransaction rolls the delete back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public TelemetryResponse2 findEvent(SupportSQLiteQuery query) {
        final TelemetryResponse2 _result;
        // The caller's query runs as given, and only its first row is mapped: extra rows are
        // ignored and an empty result returns null.
        final Cursor _cursor = database.query(query);
        try {
            if (_cursor.moveToFirst()) {
                _result = toEvent(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }


    /**
     * getColumnIndex returns -1 for an absent column, so each field is set only when its column is
     * present; e.g. SELECT id, status yields an object with type and json left unset.
     */
    private TelemetryResponse2 toEvent(Cursor cursor) {
        final int _cursorIndexOfId = cursor.getColumnIndex("id");
        final int _cursorIndexOfType = cursor.getColumnIndex("request_type");
        final int _cursorIndexOfJson = cursor.getColumnIndex("json");
        final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
        final TelemetryResponse2 _result = new TelemetryResponse2();
        if (_cursorIndexOfId != -1) {
            final Integer _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
        }
        if (_cursorIndexOfType != -1) {
            final String _tmpType;
            _tmpType = cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
        }
        if (_cursorIndexOfJson != -1) {
            final String _tmpJson;
            _tmpJson = cursor.getString(_cursorIndexOfJson);
            _result.setJson(_tmpJson);
        }
        if (_cursorIndexOfStatus != -1) {
            final String _tmpStatus;
            _tmpStatus = cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
        }
        return _result;
    }
}
