/*
 * Holds one process-wide Room database named TelemetryClient, built on the first getInstance call
 * using double-checked locking on a volatile field so concurrent first callers share one instance,
 * and exposes the event DAO through the abstract getEventDao.
 */
package com.selnobex.telemetry.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public abstract class TelemetryClientRoomDatabase extends RoomDatabase {

    private static volatile TelemetryClientRoomDatabase instance;

    public abstract EventDao getEventDao();

    public static TelemetryClientRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (TelemetryClientRoomDatabase.class) {
                if (instance == null)
                    instance = Room.databaseBuilder(context, TelemetryClientRoomDatabase.class, "TelemetryClient").build(
                    );
            }
        }
        return instance;
    }
}
