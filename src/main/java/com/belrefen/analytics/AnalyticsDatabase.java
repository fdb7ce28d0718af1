/*
 * Declares the Room database that hands out the events DAO, and builds it on a named file with
 * invalidation shared between database instances and old data dropped when no migration path
 * exists.
 */
package com.belrefen.analytics;

import data.AlarmScheduler;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Room database holding the analytics events.
 *
 * Schema is in {@link AnalyticsDatabase_Impl}.
 */
public abstract class AnalyticsDatabase extends RoomDatabase {

    public abstract AlarmScheduler eventDao();

    public static AnalyticsDatabase create(Context context) {
        RoomDatabase.Builder<AnalyticsDatabase> b = Room.databaseBuilder(
                context, AnalyticsDatabase.class, "openback_analytics")
                .enableMultiInstanceInvalidation()
                .fallbackToDestructiveMigration();

        return b.build();
    }
}
