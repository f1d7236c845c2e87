package com.selnobex.telemetry.database;

import android.arch.b.b.f_2;
import android.arch.b.b.h;

import java.util.HashMap;
import java.util.HashSet;

public class TelemetryClientRoomDatabase_Impl extends TelemetryClientRoomDatabase {
    private volatile EventDao _eventDao;

    @Override
    protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
        final h callback = new h(configuration, new h.a_2(1) {
            public void b(android.arch.b.a.b_2 _db) {
                // Creates the event table; AUTOINCREMENT keeps SQLite from reusing ids of deleted
                // rows, so an old id never points at a newer event.
                _db.c("CREATE TABLE IF NOT EXISTS `TelemetryEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `request_type` TEXT, `json` TEXT, `status` TEXT)");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // The identity string stored here must equal the first string passed with this
                // callback; change both together or neither.
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, \"c54806ba0b0f0342433e2c717ea1220c\")");
            }

            // Drops the event table, so every stored event is lost.
            public void a(android.arch.b.a.b_2 _db) {
                _db.c("DROP TABLE IF EXISTS `TelemetryEvent`");
            }

            protected void d(android.arch.b.a.b_2 _db) {
                if (TelemetryClientRoomDatabase_Impl.this.c != null) {
                    int _size = TelemetryClientRoomDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((f_2.b_2) TelemetryClientRoomDatabase_Impl.this.c.get(_i)).a(_db);
                    }
                }
            }

            public void c(android.arch.b.a.b_2 _db) {
                TelemetryClientRoomDatabase_Impl.this.a = _db;
                TelemetryClientRoomDatabase_Impl.this.a(_db);
                if (TelemetryClientRoomDatabase_Impl.this.c != null) {
                    int _size = TelemetryClientRoomDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((f_2.b_2) TelemetryClientRoomDatabase_Impl.this.c.get(_i)).b(_db);
                    }
                }
            }

            // Checks the four expected TelemetryEvent columns, with no foreign keys or indices,
            // against the table read from the database, and throws IllegalStateException listing
            // both when they differ.
            protected void e(android.arch.b.a.b_2 _db) {
                HashMap<String, android.arch.b.b.b.b_2.a_2> _columnsTelemetryEvent = new HashMap<>(4);
                _columnsTelemetryEvent.put("id", new android.arch.b.b.b.b_2.a_2("id", "INTEGER", false, 1));
                _columnsTelemetryEvent.put("request_type", new android.arch.b.b.b.b_2.a_2("request_type", "TEXT", false, 0));
                _columnsTelemetryEvent.put("json", new android.arch.b.b.b.b_2.a_2("json", "TEXT", false, 0));
                _columnsTelemetryEvent.put("status", new android.arch.b.b.b.b_2.a_2("status", "TEXT", false, 0));
                HashSet<android.arch.b.b.b.b_2.b_3> _foreignKeysTelemetryEvent = new HashSet<>(0);
                HashSet<android.arch.b.b.b.b_2.d_2> _indicesTelemetryEvent = new HashSet<>(0);
                android.arch.b.b.b.b_2 _infoTelemetryEvent = new android.arch.b.b.b.b_2("TelemetryEvent", _columnsTelemetryEvent, _foreignKeysTelemetryEvent, _indicesTelemetryEvent);
                android.arch.b.b.b.b_2 _existingTelemetryEvent = android.arch.b.b.b.b_2.a(_db, "TelemetryEvent");
                if (!_infoTelemetryEvent.equals(_existingTelemetryEvent)) {
                    throw new IllegalStateException("Migration didn't properly handle TelemetryEvent(com.selnobex.telemetry.model.Event).\n"
                            + " Expected:\n" + _infoTelemetryEvent + "\n"
                            + " Found:\n" + _existingTelemetryEvent);
                }
            }
        }, "c54806ba0b0f0342433e2c717ea1220c", "f4a3c84844f1e130162259a1b12bd17c");
        final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b).a(configuration.c).a(callback).a();
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    protected android.arch.b.b.d_2 c() {
        return new android.arch.b.b.d_2(this, "TelemetryEvent");
    }

    @Override
    public EventDao getEventDao() {
        // The volatile field lets this unlocked read see a fully built DAO, and the second check
        // under the lock keeps it to a single instance.
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized (this) {
                if (_eventDao == null) {
                    _eventDao = new EventDaoImpl(this);
                }
                return _eventDao;
            }
        }
    }
}
