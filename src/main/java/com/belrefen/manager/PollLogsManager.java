/*
 * Stores SDK events as JSON rows in a local store and uploads them periodically as one zipped
 * batch. Each log method checks the debug switch and, except logCustomEvent, compares a priority
 * with the configured data level. It then fills a PollLog from the message and the collected
 * device signals, and inserts the Gson output. sendPollLogs writes the stored rows, the user
 * registration JSON and the lifecycle stats into a temp file, zips and posts it, clears sent rows
 * on a 2xx reply, and records send statistics in preferences. shouldSendPollLogs and
 * schedulePollAlarm decide when the next send happens.
 */
package com.belrefen.manager;

import android.database.Cursor;
import android.os.Build;

import storage.PollLogStore;

import telephony.DateUtils;
import telephony.FileUtils;
import telephony.SignalCollector;
import telephony.ZipUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;
import com.belrefen.model.AppMessage;
import com.belrefen.model.AppSettings;
import com.belrefen.model.DebugSettings;
import com.belrefen.model.Signals;

import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

/**
 * Manages SDK poll log persistence and batched remote sending.
 */
public final class PollLogsManager {

    // -- Remote poll log model ------------------------------------------

    private static final class PollLog {
        /**
         * Gson serializes these fields under their exact names, so each name is a key in the
         * uploaded JSON and renaming one changes that key. Defaults are empty rather than null
         * because Gson omits null fields by default.
         */
        long   CampaignGroupId              = 0L;
        long   MsgInteractiveDisplayId      = 0L;
        int    MsgInteractiveDisplayTypeId   = 0;
        long   MsgPushId                     = 0L;
        long   MsgTrackingTimeDate           = 0L;
        long   LastMessagesLoadTime          = 0L;

        String DeviceBrand                   = "";
        String DeviceModel                   = "";
        String OperatingSystem               = "";
        String AppPackageName                = "";
        String AppPackageUrl                 = "";
        String AppSoftwareVersion            = "";
        String FrameworkVersion              = "";
        String LocaleRegion                  = "";
        String LocaleLanguage                = "";
        String Username                      = "";
        String SdkAppCode                    = "";
        String SdkAppId                      = "";
        String SdkTrigId                     = "";
        String MsgTrackingId                 = "";
        String MsgTrackingIdStep             = "";
        String MsgInteractiveDisplayDisplayed = "";
        String MsgInteractiveDisplayClicked   = "";
        String MsgInteractiveDisplayVideoPlayedStatus = "";
        String MsgMediaTypeCode              = "";
        String MsgPushType                   = "";
        String MsgPushMessageDisplayed       = "";
        String MsgPushMessageClicked         = "";
        String RoutingUsed                   = "";
        String RoutingDeliveryType           = "";
        String NotificationStatus            = "";
        String EventType                     = "";
        String EventTypeDateTimestamp        = "";
        long   EventTypeLongTimestamp        = 0L;
        long   EventTypeLongLocalTimestamp   = 0L;
        String LogEvent                      = "";
        String LogEventData                  = "";

        PollLog() {}

        /**
         * Each timestamp reads the clock separately; the long ones are whole seconds, e.g.
         * 1,000,123,456 ms becomes 1,000,123.
         */
        void applySignals(Signals s) {
            AppPackageName              = s.appPackageName;
            AppPackageUrl               = s.appPackageUrl;
            AppSoftwareVersion          = s.appSoftwareVersion;
            DeviceModel                 = s.deviceModel;
            DeviceBrand                 = s.deviceBrand;
            EventType                   = s.eventType;
            EventTypeDateTimestamp      = DateUtils.formatDateTime(System.currentTimeMillis());
            EventTypeLongTimestamp      = System.currentTimeMillis() / 1000;
            // The local variant shifts the millis through DateUtils.toLocalMillis before dividing
            // by 1000.
            EventTypeLongLocalTimestamp = DateUtils.toLocalMillis(System.currentTimeMillis()) / 1000;
            FrameworkVersion            = s.openbackVersion;
            LocaleRegion                = s.region;
            LocaleLanguage              = s.language;
            NotificationStatus          = s.areNotificationsAllowed ? "ALLOWED" : "BLOCKED";
            OperatingSystem             = "ANDROID-" + Build.VERSION.RELEASE;
            Username                    = s.userName;
            SdkAppCode                  = s.appCode;
        }

        /**
         * Reads MsgTrackingIdStep to derive the routing and display flags, so callers must set the
         * step before calling this.
         */
        void applyMessage(AppMessage msg) {
            SdkTrigId                    = Long.toString(msg.SdkTrigId);
            MsgMediaTypeCode             = msg.MediaTypeCode;
            MsgInteractiveDisplayId      = msg.MsgInteractiveDisplayId;
            MsgInteractiveDisplayTypeId  = msg.MsgInteractiveDisplayTypeId;
            MsgPushId                    = msg.MsgPushId;
            MsgPushType                  = msg.MsgPushType;
            SdkAppId                     = msg.AppId;
            MsgTrackingId                = msg.TrackingId;
            MsgTrackingTimeDate          = System.currentTimeMillis() / 1000;
            CampaignGroupId              = msg.CampaignGroupId;
            RoutingDeliveryType          = msg.MsgIntelligentRoutingValue;
            // Any step that starts with "ROUTING" marks the log as routed; every other step gives
            // "FALSE".
            RoutingUsed                  = MsgTrackingIdStep.startsWith("ROUTING") ? "TRUE" : "FALSE";

            // MEDIA_TYPE_INTERACTIVE_DISPLAY_MESSAGE fills only the interactive-display flags and
            // MEDIA_TYPE_ONLINE_PUSH and MEDIA_TYPE_OFFLINE_PUSH fill only the push flags; any
            // other type leaves all of them as empty strings rather than "FALSE".
            if (msg.getMediaType() == AppMessage.MEDIA_TYPE_INTERACTIVE_DISPLAY_MESSAGE) {
                // Each flag is "TRUE" only for its exact step, e.g. step "IDM_DISPLAYED" gives
                // Displayed "TRUE" with Clicked and VideoPlayed "FALSE".
                MsgInteractiveDisplayClicked        = MsgTrackingIdStep.equals("IDM_EXIT_BUTTON_CLICKED") ? "TRUE" : "FALSE";
                MsgInteractiveDisplayDisplayed      = MsgTrackingIdStep.equals("IDM_DISPLAYED") ? "TRUE" : "FALSE";
                MsgInteractiveDisplayVideoPlayedStatus = MsgTrackingIdStep.equals("IDM_VIDEO_COMPLETE") ? "TRUE" : "FALSE";
            } else if (msg.getMediaType() == AppMessage.MEDIA_TYPE_ONLINE_PUSH || msg.getMediaType() == AppMessage.MEDIA_TYPE_OFFLINE_PUSH) {
                MsgPushMessageDisplayed = MsgTrackingIdStep.equals("NOTIFICATION_DISPLAYED") ? "TRUE" : "FALSE";
                MsgPushMessageClicked   = MsgTrackingIdStep.equals("NOTIFICATION_CLICKED")   ? "TRUE" : "FALSE";
            }
        }
    }

    // -- Persistent stats -----------------------------------------------

    private static final class Stats {
        /**
         * Times are epoch millis, and 0 means none, so a never-sent manager sees a very large
         * elapsed time in shouldSendPollLogs.
         */
        long lastSentDate;
        long lastFailedDate;
        long failedCount;
    }

    // -- Fields ---------------------------------------------------------

    private SdkCore hub;
    private final PollLogStore pollStore;
    private Stats stats;

    PollLogsManager(SdkCore hub) {
        this.hub = hub;
        this.pollStore = new PollLogStore(hub.appContext);
        loadStats();
    }

    /**
     * If the key is missing, Gson returns null for null input, and unparsable JSON throws; both
     * cases end with a zeroed Stats.
     */
    private void loadStats() {
        try {
            String json = hub.prefs.get("poll_stats", (String) null);
            stats = new Gson().fromJson(json, Stats.class);
        } catch (Exception ignored) {
        }
        if (stats == null) stats = new Stats();
    }

    /**
     * Called after every send attempt and on reset; write failures are ignored, so the counters
     * stay only in memory.
     */
    private void saveStats() {
        try {
            hub.prefs.put("poll_stats", new Gson().toJson(stats));
        } catch (Exception ignored) {
        }
    }

    // -- Poll log building ----------------------------------------------

    private boolean writePollLogs(String registrationUserJson, File outputFile) {
        // Produces {"AppMessageDataLogs":[rows...],"UserInfo":...,"Analytics":...}. jsonValue
        // writes each stored row verbatim as already-serialized JSON, without re-encoding it. A
        // false return makes sendPollLogs stop before zipping.
        Cursor cursor = null;
        JsonWriter writer = null;
        try {
            cursor = pollStore.query();
            // An empty store gives false without creating the file.
            if (cursor.getCount() <= 0) return false;

            writer = new JsonWriter(new FileWriter(outputFile));
            writer.beginObject();
            writer.name("AppMessageDataLogs").beginArray();

            while (cursor.moveToNext()) {
                try {
                    String json = pollStore.readJson(cursor);
                    // Unreadable or null rows are skipped one at a time, so a single bad row does
                    // not drop the whole batch.
                    if (json == null) continue;
                    writer.jsonValue(json);
                } catch (Exception ignored) {
                }
            }
            writer.endArray();
            writer.name("UserInfo").jsonValue(registrationUserJson);
            writer.name("Analytics").jsonValue(LifecycleManager.getInstance().getStatsJson());
            writer.endObject();
            writer.flush();
            // Closing flushes the file to disk before its existence decides the result.
            writer.close();

            return outputFile.exists();

        } catch (Exception e) {
            return false;
        } finally {
            // The finally block runs on every path, including the early empty-store return, so the
            // cursor and writer are always released.
            SignalCollector.closeCursor(cursor);
            FileUtils.close(writer);
        }
    }

    // -- Event tracking -------------------------------------------------

    public void logMessageEvent(AppMessage msg, String eventType, int priority) {
        // Repeats the checks of logMessageWithSignals so that signals are not collected for an
        // event that would be dropped.
        try {
            AppSettings settings = hub.settings;
            DebugSettings debug = hub.debugSettings;
            SignalsManager sigMgr = hub.segmentManager;

            if (debug.disablePollLogs) return;
            // A larger priority number is more easily dropped, e.g. with SdkPollDataLevel 30 an
            // event at priority 10 is kept and one at priority 50 is skipped.
            if (priority > settings.SdkPollDataLevel) return;

            logMessageWithSignals(msg, eventType, sigMgr.collectSignals(0L), priority);
        } catch (Exception ignored) {
        }
    }

    void logMessageWithSignals(AppMessage msg, String eventType, Signals sig, int priority) {
        try {
            AppSettings settings = hub.settings;
            DebugSettings debug = hub.debugSettings;
            MessageManager msgMgr = hub.messageManager;

            if (debug.disablePollLogs) return;
            if (priority > settings.SdkPollDataLevel) return;

            PollLog log = new PollLog();

            // applySignals copies sig.eventType into EventType, so setting it here keeps EventType
            // equal to the step.
            sig.eventType = eventType;
            // Must come before applyMessage, which derives its flags from this step.
            log.MsgTrackingIdStep = eventType;
            log.LastMessagesLoadTime = msgMgr.getLastLoadDate();
            log.applyMessage(msg);
            log.applySignals(sig);

            // Every failure is swallowed, so logging never throws into its caller.
            pollStore.insert(new Gson().toJson(log));
        } catch (Exception ignored) {
        }
    }

    void logEvent(String eventType, int priority) {
        try {
            AppSettings settings = hub.settings;
            DebugSettings debug = hub.debugSettings;
            SignalsManager signalsMgr = hub.segmentManager;

            if (debug.disablePollLogs) return;
            if (priority > settings.SdkPollDataLevel) return;

            Signals sig = signalsMgr.collectSignals(0L);
            sig.eventType = eventType;
            logEventWithSignals(eventType, sig, priority);
        } catch (Exception ignored) {
        }
    }

    void logEventWithSignals(String eventType, Signals sig, int priority) {
        try {
            AppSettings settings = hub.settings;
            DebugSettings debug = hub.debugSettings;
            MessageManager msgMgr = hub.messageManager;

            if (debug.disablePollLogs) return;
            if (priority > settings.SdkPollDataLevel) return;

            PollLog log = new PollLog();
            // Events without a message get the app code as SdkAppId, because applySignals leaves
            // that field alone.
            log.SdkAppId                = settings.SdkAppCode;
            sig.eventType               = eventType;
            log.MsgTrackingIdStep       = eventType;
            log.LastMessagesLoadTime    = msgMgr.getLastLoadDate();
            log.applySignals(sig);

            pollStore.insert(new Gson().toJson(log));
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the debug switch gates this method; there is no priority check, so custom events are
     * stored at any data level.
     */
    void logCustomEvent(String eventName, String eventData) {
        try {
            AppSettings settings = hub.settings;
            DebugSettings debug = hub.debugSettings;
            MessageManager msgMgr = hub.messageManager;
            SignalsManager signalsMgr = hub.segmentManager;

            if (debug.disablePollLogs) return;

            Signals sig = signalsMgr.collectSignals(0L);

            PollLog log = new PollLog();
            log.SdkAppId             = settings.SdkAppCode;
            log.LogEvent             = eventName;
            // A null payload is stored as an empty string.
            log.LogEventData         = eventData != null ? eventData : "";
            log.MsgTrackingIdStep    = "LOG_EVENT";
            log.LastMessagesLoadTime = msgMgr.getLastLoadDate();
            log.applySignals(sig);

            pollStore.insert(new Gson().toJson(log));
        } catch (Exception ignored) {
        }
    }

    // -- Sending control ------------------------------------------------

    boolean shouldSendPollLogs(NetworkState netState) {
        AppSettings settings = hub.settings;

        if (settings.SdkPollDataWifiOnly && !netState.onWifi) {
            return false;
        }

        long count = pollStore.count();
        // More than 100 pending rows forces a send regardless of the frequency setting.
        if (count > 100L) return true;

        // With lastSentDate 0, elapsed is the whole epoch time, which exceeds any positive
        // interval.
        long elapsed = System.currentTimeMillis() - stats.lastSentDate;

        // Frequency 0 or less with an empty store holds off for 24 hours, e.g. last sent 2 h ago
        // gives false. With 3 rows pending it falls through, and elapsed > 0 then sends.
        if (settings.SdkPollDataFrequency <= 0 && count == 0
                && elapsed < TimeUnit.HOURS.toMillis(24L)) {
            return false;
        }

        // E.g. frequency 15 with the last send 20 minutes ago gives true; 10 minutes ago gives
        // false.
        return elapsed > TimeUnit.MINUTES.toMillis(settings.SdkPollDataFrequency);
    }

    void sendPollLogs() {
        AppSettings settings = hub.settings;
        UserManager userMgr = hub.userManager;
        UrlConfig urlConfig = hub.endpointManager;
        DebugSettings debug = hub.debugSettings;
        NetworkState netState = hub.connectivityMonitor;

        // Cancelling first clears the way for schedulePollAlarm, which only sets an alarm when
        // none is pending.
        cancelPollAlarm();

        // Unlike the log methods, this early exit also needs debug.enabled.
        if (debug.enabled && debug.disablePollLogs) return;

        if (!netState.connected) {
            // Failure events go into the store and travel with the next batch that does get sent.
            logEvent("POLLING_REQUEST_FAIL_NO_INTERNET", 50);
            return;
        }

        if (settings.SdkPollDataWifiOnly && !netState.onWifi) {
            logEvent("POLLING_REQUEST_FAIL_NO_WIFI", 50);
            return;
        }

        // Fixed names are deleted before and after each run, so leftovers from an interrupted run
        // are never uploaded.
        File dataFile = new File(SdkCore.tmpDir, "OpenbackData.json");
        File offlineFile = new File(SdkCore.tmpDir, "OpenbackData.zip");
        int responseCode;

        try {
            FileUtils.delete(dataFile);
            FileUtils.delete(offlineFile);

            // Priority 0 passes any data level of zero or more, so this row is inserted before
            // writePollLogs reads the store, and a batch can consist of this row alone.
            if (pollStore.countLimited(100) == 0L) {
                logEvent("POLLING_NO_LOGS_TO_POLL", 0);
                pollStore.countLimited(100);
            }

            String regUserJson = userMgr.buildRegistrationJson("");

            // Early returns skip the post, but the finally block still removes the files, closes
            // the store and saves the stats.
            if (!writePollLogs(regUserJson, dataFile)) return;
            if (!ZipUtils.zip(dataFile, offlineFile)) return;

            // This row is inserted after the file is written, so it is uploaded with the following
            // batch.
            logEvent("POLLING_REQUEST_SENT", 50);

            responseCode = urlConfig.postPollLogs(offlineFile.getAbsolutePath(),
                    userMgr.getUsername(), settings.SdkAppCode, "NONE");

            // Only 2xx counts as success, e.g. 204 clears rows and 301 counts as a failure.
            if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                pollStore.clearSent();
                stats.lastSentDate = System.currentTimeMillis();
                stats.lastFailedDate = 0;
                stats.failedCount = 0;
                logEvent("POLLING_REQUEST_SUCCESS", 50);
            } else {
                stats.lastFailedDate = System.currentTimeMillis();
                stats.failedCount++;
                // The code becomes part of the event name, e.g. "POLLING_REQUEST_FAIL_500".
                logEvent("POLLING_REQUEST_FAIL_" + responseCode, 50);
            }

        } catch (Exception ignored) {
        } finally {
            FileUtils.delete(dataFile);
            FileUtils.delete(offlineFile);
            pollStore.close();
            // Stats are saved on every path, so a failure count raised before an exception is
            // still persisted.
            saveStats();
        }
    }

    /**
     * Drops every stored row and zeroes the counters, so the next shouldSendPollLogs behaves as if
     * nothing was ever sent.
     */
    void resetPollStats() {
        pollStore.clearAll();
        stats = new Stats();
        saveStats();
    }

    // -- Alarm scheduling for poll logs ---------------------------------

    void cancelPollAlarm() {
        // Request code 0 matches the one setAlarm uses, so this cancels the alarm set by
        // schedulePollAlarm.
        hub.alarmScheduler.cancelAlarm("com.belrefen.action.POLLS_SEND", 0);
    }

    void schedulePollAlarm() {
        AppSettings settings = hub.settings;
        AlarmScheduler alarmMgr = hub.alarmScheduler;

        // A pending alarm is left as it is, so repeated calls do not keep pushing the send later.
        if (!alarmMgr.isAlarmScheduled("com.belrefen.action.POLLS_SEND", 0)) {
            // triggerAtMs is an absolute trigger time; a frequency of zero or less
            // gives a time not in the future, which setAlarm broadcasts at once.
            long triggerAtMs = System.currentTimeMillis()
                    + TimeUnit.MINUTES.toMillis(settings.SdkPollDataFrequency);
            // An inexact alarm lets the system batch the wake-up; the send happens when the
            // broadcast is handled.
            alarmMgr.setAlarm("com.belrefen.action.POLLS_SEND", triggerAtMs, false);
        }
    }
}
