/*
 * Implements the Room database for one `events` table, keyed by event name, with a count, first
 * and last times, and optional first and last data. The open helper's delegate creates this table
 * and Room's master table, checks the on-disk schema against the expected columns, and forwards
 * create, open and destructive-migration events to the registered callbacks. The DAO is built
 * lazily once per database instance, and the invalidation tracker watches only `events`.
 */
package com.belrefen.analytics;

import data.AlarmScheduler;
import data.AlarmScheduler_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Room implementation of AnalyticsDatabase with the schema of the `events` table.
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {

    /**
     * Volatile so that a DAO fully built under the lock is visible to threads reading it on the
     * unlocked fast path.
     */
    private volatile AlarmScheduler daoInstance;

    /**
     * Double-checked locking: later calls return without synchronizing, and the second check
     * inside the lock stops two threads that both saw null from building two DAOs.
     */
    @Override
    public AlarmScheduler eventDao() {
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        synchronized (this) {
            if (this.daoInstance == null) {
                this.daoInstance = new AlarmScheduler_Impl(this);
            }
            return this.daoInstance;
        }
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed for this database.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These steps run even if the delete failed. A full WAL checkpoint copies the log back
            // into the main file. VACUUM, which SQLite refuses inside a transaction, runs only
            // when no outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, only changes to `events` itself are tracked.
        HashMap<String, String> shadow = new HashMap<String, String>(0);
        HashMap<String, Set<String>> views = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadow, views, new String[]{"events"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The two strings are the identity hash and a legacy hash, which Room
        // checks against the hash stored in room_master_table on open.
        RoomOpenHelper helper = new RoomOpenHelper(
                configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // `event` is the primary key, so each event name has at most one row.
                        // firstData and lastData are the only columns that may be null.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`event` TEXT NOT NULL, `count` INTEGER NOT NULL, `firstTime` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL, `firstData` TEXT, `lastData` TEXT, PRIMARY KEY(`event`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Row 42 keeps the identity hash. Room reads it back on later opens to
                        // catch a schema that changed without a version bump.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31d3b628227afabe63b2bad9d23bdf7f')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        // Reached when Room discards the old schema, which
                        // fallbackToDestructiveMigration allows. Callbacks are told only after the
                        // table is gone.
                        db.execSQL("DROP TABLE IF EXISTS `events`");
                        if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
                            int size = AnalyticsDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                AnalyticsDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    protected void onCreate(SupportSQLiteDatabase db) {
                        if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
                            int size = AnalyticsDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                AnalyticsDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // The database reference and the invalidation tracker are set up before
                        // user onOpen callbacks run, so those callbacks can already query and
                        // observe tables.
                        AnalyticsDatabase_Impl.this.mDatabase = db;
                        AnalyticsDatabase_Impl.this.internalInitInvalidationTracker(db);
                        if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
                            int size = AnalyticsDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                AnalyticsDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Arguments are name, SQL type, NOT NULL flag and primary-key position.
                        // Only `event` has position 1; the rest have 0.
                        HashMap<String, TableInfo.Column> cols = new HashMap<String, TableInfo.Column>(6);
                        cols.put("event", new TableInfo.Column("event", "TEXT", true, 1, null, 1));
                        cols.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                        cols.put("firstTime", new TableInfo.Column("firstTime", "INTEGER", true, 0, null, 1));
                        cols.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, 1));
                        cols.put("firstData", new TableInfo.Column("firstData", "TEXT", false, 0, null, 1));
                        cols.put("lastData", new TableInfo.Column("lastData", "TEXT", false, 0, null, 1));

                        HashSet<TableInfo.ForeignKey> fks = new HashSet<TableInfo.ForeignKey>(0);
                        HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);

                        TableInfo expected = new TableInfo("events", cols, fks, indices);
                        TableInfo actual = TableInfo.read(db, "events");
                        // Any difference fails validation and reports both schemas. For example, a
                        // file whose firstData column is NOT NULL fails here.
                        if (!expected.equals(actual)) {
                            return new RoomOpenHelper.ValidationResult(
                                    false,
                                    "events(com.belrefen.analytics.EventRecord).\n Expected:\n" + expected + "\n Found:\n" + actual);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                },
                "31d3b628227afabe63b2bad9d23bdf7f",
                "08d5337039018371977c37b6f9deb479");

        // The RoomOpenHelper becomes the SQLite helper's callback under the configured name, so
        // create, upgrade and open events reach the delegate.
        SupportSQLiteOpenHelper.Configuration cfg =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(helper)
                        .build();
        return configuration.sqliteOpenHelperFactory.create(cfg);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room uses this to check that the DAO's needed type converters were supplied.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<Class<?>, List<Class<?>>>();
        map.put(AlarmScheduler.class, AlarmScheduler_Impl.getRequiredConverters());
        return map;
    }
}
