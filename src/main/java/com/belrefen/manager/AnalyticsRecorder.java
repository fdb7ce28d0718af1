package com.belrefen.manager;

import com.belrefen.analytics.AnalyticsDatabase;

import records.EventRecord;

/**
 * Simple event recorder that persists named events into the local
 * analytics database.
 *
 * On each call it first delegates to {@link PollLogsManager} for
 * logging, then inserts or updates the event in the database.
 */
public final class AnalyticsRecorder {

    private final SdkCore hub;
    private final AnalyticsDatabase database;

    public AnalyticsRecorder(SdkCore hub) {
        this.hub = hub;
        this.database = AnalyticsDatabase.create(hub.appContext);
    }

    /**
     * Records a named event with an optional string value.
     *
     * Existing events are incremented and date-updated; new events
     * are inserted with count=1.
     */
    public void recordEvent(String name, String value) {
        // The poll log is written before the database update, so it is stored even when the lookup
        // or write below throws.
        hub.pollLogsManager.logCustomEvent(name, value);

        EventRecord existing = database.eventDao().findByName(name);
        long now = System.currentTimeMillis();

        // Only the first value is kept on insert and only the last on update, so an event recorded
        // once has no lastValue.
        if (existing == null) {
            EventRecord rec = new EventRecord();
            rec.name = name;
            rec.count = 1;
            rec.createdTime = now;
            rec.firstValue = value;
            database.eventDao().insert(rec);
        } else {
            existing.count++;
            existing.updatedTime = now;
            existing.lastValue = value;
            database.eventDao().update(existing);
        }
    }
}
