/*
 * Builds the Room AppDatabase on a fixed file name; with no matching migration, Room recreates the
 * tables and discards stored data.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;

public class DatabaseModule2 {
    AppDatabase createDatabase(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "hummingbird.db").fallbackToDestructiveMigration().build();
    }
}
