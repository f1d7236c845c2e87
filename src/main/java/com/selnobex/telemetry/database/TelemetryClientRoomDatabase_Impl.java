/*
 * Concrete Room database for the single TelemetryEvent table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates the schema at version 1, then hands
 * the configuration to the configured SQLite open-helper factory. On open, the database handle is
 * stored and invalidation tracking starts before registered callbacks run. clearAllTables empties
 * the table inside a transaction, off the main thread. getEventDao lazily builds one EventDaoImpl
 * bound to this database.
 */
package com.selnobex.telemetry.database;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class TelemetryClientRoomDatabase_Impl extends TelemetryClientRoomDatabase {
    /**
     * Volatile so the unsynchronized fast-path read in getEventDao sees a fully constructed
     * EventDaoImpl.
     */
    private volatile EventDao _eventDao;

    @Override
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
        // Delegate(1) fixes the schema version at 1; the first hash string passed after the
        // delegate is the same one written into room_master_table below.
        final RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TelemetryEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `request_type` TEXT, `json` TEXT, `status` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row under this id, so recreating the tables
                // overwrites the stored hash instead of adding a row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, \"c54806ba0b0f0342433e2c717ea1220c\")");
            }

            public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // Only TelemetryEvent is dropped; room_master_table stays in place.
                _db.execSQL("DROP TABLE IF EXISTS `TelemetryEvent`");
            }

            protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                if (TelemetryClientRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = TelemetryClientRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) TelemetryClientRoomDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // The handle is stored and invalidation tracking initialised first, so registered
                // onOpen callbacks run against an already tracked database.
                TelemetryClientRoomDatabase_Impl.this.mDatabase = _db;
                TelemetryClientRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (TelemetryClientRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = TelemetryClientRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) TelemetryClientRoomDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Expected shape: id is the sole primary key column (position 1), no column is
            // declared NOT NULL, and there are no foreign keys or indices; any mismatch with the
            // table read from disk throws IllegalStateException.
            protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsTelemetryEvent = new HashMap<>(4);
                _columnsTelemetryEvent.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", false, 1));
                _columnsTelemetryEvent.put("request_type", new android.arch.persistence.room.util.TableInfo.Column("request_type", "TEXT", false, 0));
                _columnsTelemetryEvent.put("json", new android.arch.persistence.room.util.TableInfo.Column("json", "TEXT", false, 0));
                _columnsTelemetryEvent.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysTelemetryEvent = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesTelemetryEvent = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoTelemetryEvent = new android.arch.persistence.room.util.TableInfo("TelemetryEvent", _columnsTelemetryEvent, _foreignKeysTelemetryEvent, _indicesTelemetryEvent);
                android.arch.persistence.room.util.TableInfo _existingTelemetryEvent = android.arch.persistence.room.util.TableInfo.read(_db, "TelemetryEvent");
                if (!_infoTelemetryEvent.equals(_existingTelemetryEvent)) {
                    throw new IllegalStateException("Migration didn't properly handle TelemetryEvent(com.selnobex.telemetry.model.Event).\n"
                            + " Expected:\n" + _infoTelemetryEvent + "\n"
                            + " Found:\n" + _existingTelemetryEvent);
                }
            }
        }, "c54806ba0b0f0342433e2c717ea1220c", "f4a3c84844f1e130162259a1b12bd17c");
        final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        // Change notifications are tracked for TelemetryEvent only.
        return new android.arch.persistence.room.InvalidationTracker(this, "TelemetryEvent");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, before touching the database.
        super.assertNotMainThread();
        final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TelemetryEvent`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public EventDao getEventDao() {
        if (_eventDao != null) {
            return _eventDao;
        } else {
            // The field is checked again under the lock, so two callers racing past the first
            // check still end up sharing one EventDaoImpl.
            synchronized (this) {
                if (_eventDao == null) {
                    _eventDao = new EventDaoImpl(this);
                }
                return _eventDao;
            }
        }
    }
}
