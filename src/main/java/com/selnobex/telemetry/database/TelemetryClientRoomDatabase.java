package com.selnobex.telemetry.database;

import android.arch.b.b.e_2;
import android.arch.b.b.f_2;
import android.content.Context;

public abstract class TelemetryClientRoomDatabase extends f_2 {

    private static TelemetryClientRoomDatabase instance;

    public abstract EventDao getEventDao();

    /**
     * Lazily builds one shared instance named "TelemetryClient"; the re-check under the class lock
     * stops two racing threads from both building it.
     */
    public static TelemetryClientRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (TelemetryClientRoomDatabase.class) {
                if (instance == null)
                    instance = e_2.a(context, TelemetryClientRoomDatabase.class, "TelemetryClient").c(
                    );
            }
        }
        return instance;
    }
}
