/*
 * Keeps the cached campaign messages for the app and its topics, and decides which ones to show or
 * execute. loadAll downloads settings files, storeMessages writes their messages and asset URLs
 * into the MessageCache, downloadAssets later fills in local asset paths, and refreshMessages
 * rebuilds the sensor mask and starts or stops sensors. Call and signal events collect Signals
 * with that mask and run checkMessages, which filters cached messages through global and
 * per-message gates and passes each survivor to scheduleMessage. From there a message is
 * scheduled, put in the inbox, shown through showMessage, or executed through executeMessage.
 * Display counters, load dates and the topic list live in fields that are written back to
 * preferences after each change.
 */
package com.belrefen.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.URLUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import storage.MessageCache;

import telephony.AppUtils;
import telephony.DateUtils;
import telephony.FileUtils;
import telephony.JsonUtils;
import telephony.LocaleUtils;
import telephony.Logger;
import telephony.NumberParser;
import telephony.Preferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.belrefen.activity.OpenBackIamActivity;
import com.belrefen.helper.HttpDownloader;
import com.belrefen.helper.SignalRuleChecker;
import com.belrefen.model.AppInboxMessage;
import com.belrefen.model.AppMessage;
import com.belrefen.model.AppSettings;
import com.belrefen.model.Command;
import com.belrefen.model.DebugSettings;
import com.belrefen.model.JobWorker;
import com.belrefen.model.NotificationRecord;
import com.belrefen.model.Signals;
import com.belrefen.model.Trigger;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Every collaborator is reached through the SdkCore passed in, so instances are only built with a
 * core whose settings, prefs and managers are already set.
 */
public final class MessageManager {
    /**
     * Holds the persisted messages, per-message display and click stats, and asset rows, all keyed
     * by SdkTrigId.
     */
    private MessageCache messageCache;
    /**
     * Global display counters and load dates, stored as JSON under "message_stats" and rewritten
     * by saveStats after each change.
     */
    private Stats stats;
    /**
     * Topic names, kept lower-cased by addTopics; each one doubles as the app code under which
     * that topic's messages are cached.
     */
    private ArrayList<String> topics;
    /**
     * OR of the sensor bits of every cached message, as returned by MessageCache.getSensorMask; it
     * tells collectSignals which readings to gather.
     */
    private long sensorFlags;

    private SdkCore core;


    /**
     * The defaults "{}", "[]" and 0 mean a first run starts with zeroed Stats, no topics and no
     * sensors, and no download is needed before events can be handled.
     */
    MessageManager(SdkCore client) {
        core = client;
        messageCache = new MessageCache(core.appContext);

        Preferences prefs = core.prefs;

        stats = JsonUtils.fromJson(prefs.getString("message_stats", "{}"), Stats.class);
        topics = JsonUtils.parseStringList(prefs.getString("message_topics", "[]"));
        sensorFlags = prefs.getLong("message_sensors", 0L);
    }

    /**
     * Downloads settings file "name" into a temp file and parses it only on HTTP 200. Any other
     * status, or any exception while posting or parsing, gives null. The finally block closes the
     * reader and deletes the temp file on every path, so the next name can reuse the temp
     * directory.
     */
    private AppSettings loadSettings(UrlConfig client, String name) {
        File file = new File(SdkCore.tmpDir, name + ".json");

        JsonReader reader = null;
        try {
            int status = client.postMessage(name, file.getAbsolutePath());

            if (status == HttpURLConnection.HTTP_OK) {
                reader = new JsonReader(new FileReader(file));
                return new Gson().fromJson(reader, AppSettings.class);
            }
        } catch (Exception ex) {
            // Download or parse failure: no settings
        } finally {
            FileUtils.closeQuietly(reader);
            FileUtils.deleteQuietly(file);
        }
        return null;
    }

    /**
     * Tries the names in order and returns the first settings whose SdkAppCode equals appCode,
     * ignoring case. For names {user, "app_en", "app"}, if the user file fails and "app_en" parses
     * with SdkAppCode "APP", it is returned and "app" is never downloaded. Returns null when no
     * name matches.
     */
    private AppSettings findSettings(UrlConfig client, String[] names, String appCode) {
        for (String name : names) {
            AppSettings settings = loadSettings(client, name);

            if ((settings != null) && (appCode.equalsIgnoreCase(settings.SdkAppCode))) {
                return settings;
            }
        }
        return null;
    }

    /**
     * Set difference by SdkTrigId. For list1 ids {1,2,3} and list2 ids {2}, the result holds the
     * messages with ids 1 and 3, in list1 order. Duplicate ids in list1 are all kept.
     */
    private ArrayList<AppMessage> subtractMessages(ArrayList<AppMessage> list1, ArrayList<AppMessage> list2) {
        //  Find messages in list1 that do not exist in list2
        //  Also, consider the MessageId only.

        Set<Long> ids = new HashSet<>(list2.size());
        for (AppMessage msg: list2) {
            ids.add(msg.SdkTrigId);
        }
        ArrayList<AppMessage> result = new ArrayList<>();
        for (AppMessage msg: list1) {
            if (!ids.contains(msg.SdkTrigId)) {
                result.add(msg);
            }
        }
        return result;
    }

    /**
     * Any exception from the broadcast manager is swallowed, since the broadcast is only sent as a
     * debug signal from refreshMessages.
     */
    private void sendLocalBroadcast(Context context, String action) {
        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
        } catch (Exception ignore) {
        }
    }


    /**
     * Runs the global gates in a fixed order and logs only the first that blocks: COPPA, night
     * time, maximum counts, then minimum interval. Past them, every cached message is filtered in
     * place and each survivor is handed to scheduleMessage, so one check can send several
     * messages.
     */
    private void checkMessages(Signals signals) {
        AppSettings settings = core.settings;
        UserManager userManager = core.userManager;
        PollLogsManager pollLogsManager = core.pollLogsManager;

        LifecycleManager lifecycleManager = LifecycleManager.getInstance();
        OpenBackNotifier notificationManager = core.notificationManager;

        // The pending check alarm is cancelled even when a gate skips the check; scheduleNext arms
        // it again because it only sets alarms that are not already scheduled.
        core.sessionHelper.cancelAlarm("com.belrefen.action.MESSAGE_CHECK", 0);

        if ((settings.SdkCoppaEnabled) && (!userManager.isCoppaCompliant())) {
            Logger.debug("[OpenBack] Skip Message Check - COPPA is enabled but user is not compliant");
        } else if ((settings.SdkNightTimeEnabled) && (isNightTime())) {
            Logger.debug("[OpenBack] Skip Message Check - Night time is enabled and it appears to be night");
        } else if (exceedsMaxMessages()) {
            Logger.debug("[OpenBack] Skip Message Check - Exceeded maximum number of message display");
        } else if (isBelowMinInterval()) {
            Logger.debug("[OpenBack] Skip Message Check - Minimum time between notifications not respected");
        } else {
            // The request payload is built once per check and templated into each message's custom
            // segments before SignalRuleChecker compares them with the signals.
            JsonObject payload = core.buildRequestPayload();
            ArrayList<AppMessage> triggeredMessages = messageCache.getMessages();

            // A ListIterator is used so failing messages can be removed from triggeredMessages
            // while iterating; removing from the list inside a for-each would throw.
            for (ListIterator<AppMessage> iter = triggeredMessages.listIterator(); iter.hasNext();) {
                AppMessage message = iter.next();

                message.applyMoustacheToCustomSegments(payload);

                Logger.debug("Checking message " + message);

                // Each failing branch falls through to iter.remove(), and only the final else
                // keeps the message, via continue. So a message passes only if every check in this
                // chain passes, in this order.
                if (checkDisplayLimits(message, signals)) {
                    // Limits reached; the reason is logged by checkDisplayLimits
                } else if (!allAssetsReady(message.SdkTrigId)) {
                    Logger.debug(" \u2716\ufe0e Assets are not ready");
                } else if (!SignalRuleChecker.matches(message, signals)) {
                    Logger.debug(" \u2716\ufe0e Signals not matching");
                } else if (notificationManager.isShowing(message.SdkTrigId)) {
                    Logger.debug(" \u2716\ufe0e Notification already active");
                } else if (notificationManager.isScheduled(message.SdkTrigId)) {
                    Logger.debug(" \u2716\ufe0e Notification already scheduled");
                } else if ((!message.MsgInAppPushEnabled) && (lifecycleManager.isForeground())) {
                    // Not shown while the app is in the foreground
                } else {
                    Logger.debug(" \u2714\ufe0e Message will be displayed");
                    continue;
                }

                iter.remove();
            }

            // The match or no-match event carries the same signals that were used for the checks.
            if (triggeredMessages.size() > 0) {
                pollLogsManager.logEventWithSignals("TRIGGER_MATCH", signals, 50);

                for (AppMessage msg : triggeredMessages) {
                    scheduleMessage(msg);
                }
            } else {
                pollLogsManager.logEventWithSignals("TRIGGER_NO_MATCH", signals, 50);
            }
        }
    }

    /**
     * Commands go through the SdkCore singleton rather than the core field.
     */
    private void postEvent(Command command) {
        SdkCore.getInstance().sendCommand(command);
    }

    /**
     * For each message this cancels its notification by SdkTrigId and deletes its stats and its
     * message row, so it drops out of later checks.
     */
    private void clearMessageState(ArrayList<AppMessage> messages) {
        OpenBackNotifier notificationManager = core.notificationManager;
        for (AppMessage msg: messages) {
            notificationManager.cancelById(msg.SdkTrigId);
            messageCache.deleteStats(msg.SdkTrigId);
            messageCache.deleteMessage(msg.SdkTrigId);
        }
    }

    /**
     * Writes incoming messages for appCode in one of two modes. Source "File" replaces the whole
     * set: cached messages missing from the new list are cleared, and every row for appCode is
     * deleted before saving. Any other source merges, deleting and re-saving only the incoming
     * ids. isTopic is stored with each row.
     */
    private void storeMessages(ArrayList<AppMessage> messages, String appCode, String source, boolean isTopic) {
        // Read before any deletion, so both the update check and the "File" difference can compare
        // against the old cached state.
        ArrayList<AppMessage> existingMessages = messageCache.getMessagesByAppCode(appCode);

        OpenBackNotifier notificationManager = core.notificationManager;


        // Check if we must update any currently displayed notifications
        for (AppMessage msg: findUpdatedMessages(existingMessages, messages)) {
            // Only notifications that are currently showing are redrawn; scheduled ones are not
            // touched here.
            if (notificationManager.isShowing(msg.SdkTrigId)) {
                NotificationRecord oldNote = notificationManager.getNotification(msg.SdkTrigId);
                NotificationRecord record = createNotification(msg);
                // Copying the old notification, inbox and tracking ids and the source event keeps
                // the redrawn notification tied to the existing inbox entry and tracking, and
                // keeps event-triggered records out of the counters in showMessage.
                record.notificationId = oldNote.notificationId;
                record.inboxId = oldNote.inboxId;
                record.trackingId = oldNote.trackingId;
                record.sourceEvent = oldNote.sourceEvent;
                notificationManager.showNotification(record);
            }
        }

        // Go through messages from the older state
        if (source.equals("File")) {
            // Messages no longer served by the file lose their notifications and stats. Messages
            // still present keep their stats because only their rows are deleted on the next line.
            clearMessageState(subtractMessages(existingMessages, messages));
            messageCache.deleteMessagesByAppCode(appCode);
        } else {
            for (AppMessage msg: messages) {
                // Merge mode: cached messages for appCode that are not in this batch stay
                // untouched.
                messageCache.deleteMessage(msg.SdkTrigId);
            }
        }

        for (AppMessage msg: messages) {
            // This local mask shadows the field. It is stored with each row, and refreshMessages
            // later rebuilds the field from all rows.
            long sensorFlags = buildSensorMask(msg);

            messageCache.saveMessage(msg, appCode, source, sensorFlags, isTopic);
            // Stats are set up right after each save, in this order, so checkDisplayLimits can
            // read stats for every stored message.
            messageCache.initStats(msg.SdkTrigId);


            // Save the remote IDM url, the asset is downloaded later
            String idmUrl = msg.getIdmAssetUrl();
            // Only the URL is stored here. allAssetsReady keeps the message back until
            // downloadAssets has written a local file for it.
            if ((idmUrl != null) && (idmUrl.length() > 0)) {
                MessageCache.CachedAsset asset = new MessageCache.CachedAsset(msg.SdkTrigId, "idm", idmUrl);
                messageCache.saveAsset(asset);
            } else {
                // A message that no longer has an idm URL has its old asset row removed, so it
                // does not wait on a stale download.
                messageCache.deleteAsset(msg.SdkTrigId, "idm");
            }

            // Save the remote thumbnail url, the asset is downloaded later
            if ((msg.MsgBigIconImageUrl != null) && (msg.MsgBigIconImageUrl.length() > 0)) {
                MessageCache.CachedAsset asset = new MessageCache.CachedAsset(msg.SdkTrigId, "thumb", msg.MsgBigIconImageUrl);
                messageCache.saveAsset(asset);
            } else {
                messageCache.deleteAsset(msg.SdkTrigId, "thumb");
            }
        }
    }

    /**
     * True only when every asset row for the message has a non-empty local path that exists on
     * disk. A message with no asset rows is ready at once. A file deleted after download makes the
     * message not ready again.
     */
    private boolean allAssetsReady(long messageId) {
        for (MessageCache.CachedAsset asset: messageCache.getAssets(messageId)) {
            if ((asset.localPath == null) || (asset.localPath.length() == 0) || (!new File(asset.localPath).exists())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the PackageManager whether any activity accepts the intent with MATCH_DEFAULT_ONLY. An
     * empty result or any exception gives false, and callers then skip startActivity.
     */
    private static boolean canResolveIntent(Context context, Intent intent) {
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return activities.size() > 0;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Checks MsgPushUrl when it is set, and otherwise MsgInteractiveDisplayUrl. A URL with no
     * scheme gets "https" written back into the message and counts as valid. Otherwise only http
     * or https, in any case, give true. A scheme such as "mailto", both fields empty, or a parse
     * exception give false.
     */
    private boolean ensureHttpsUrl(AppMessage message) {
        try {
            if ((message.MsgPushUrl != null) && (!message.MsgPushUrl.isEmpty())) {
                Uri uri = Uri.parse(message.MsgPushUrl);

                // Missing scheme, add https://
                if (uri.getScheme() == null) {
                    message.MsgPushUrl = uri.buildUpon().scheme("https").build().toString();
                    return true;
                }

                return (uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https"));
            } else if ((message.MsgInteractiveDisplayUrl != null) && (!message.MsgInteractiveDisplayUrl.isEmpty())) {
                Uri uri = Uri.parse(message.MsgInteractiveDisplayUrl);

                // Missing scheme, add https://
                if (uri.getScheme() == null) {
                    message.MsgInteractiveDisplayUrl = uri.buildUpon().scheme("https").build().toString();
                    return true;
                }

                return (uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https"));
            }
        } catch (Exception ignore) {
            // Fail silently.
        }
        return false;
    }

    /**
     * Returns true when the message is blocked. The debug flag ignoreUsage bypasses every
     * per-message limit. A max count of 0 means no limit. Example:
     * MsgSeenBeforeMinTimePeriodInSeconds 3600 with the last display 30 minutes before
     * signals.epoch_ms gives 1,800,000 < 3,600,000, so the message is blocked. With
     * lastDisplayTime 0, the difference is the whole epoch, so the time checks pass.
     */
    private boolean checkDisplayLimits(AppMessage message, Signals signals) {
        DebugSettings debugSettings = core.debugSettings;

        MessageCache.MessageStats messageStats = messageCache.getStats(message.SdkTrigId);

        if ((debugSettings.enabled) && (debugSettings.ignoreUsage)) {
            return false;
        }

        // Max Display Check
        if ((messageStats.displays >= 1) && (!message.MsgAllowedSeenBefore)) {
            Logger.debug(" \u2716\ufe0e Message has been already displayed once and is single display");
        } else if ((messageStats.displays >= message.MsgSeenBeforeMaxNumberDisplay) && (message.MsgSeenBeforeMaxNumberDisplay > 0)) {
            Logger.debug(" \u2716\ufe0e Message has reached its max display count");
        } else if ((messageStats.clicks >= message.MsgSeenBeforeMaxNumberClicked) && (message.MsgSeenBeforeMaxNumberClicked > 0)) {
            Logger.debug(" \u2716\ufe0e Message has reached its max click count");
        } else if ((signals.epoch_ms - messageStats.lastDisplayTime) < TimeUnit.SECONDS.toMillis(message.MsgSeenBeforeMinTimePeriodInSeconds)) {
            Logger.debug(" \u2716\ufe0e Message delay between display is too short");
        } else if ((signals.epoch_ms - messageStats.lastClickTime) < TimeUnit.SECONDS.toMillis(message.MsgClickedBeforeMinTimePeriodInSeconds)) {
            Logger.debug(" \u2716\ufe0e Message delay between clicks is too short");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns the new version, from list2, of each message whose id is also in list1 with a
     * different LastUpdatedTimestamp. For old {id 5, ts 100} and new {id 5, ts 200}, the new id 5
     * is returned; an equal timestamp returns nothing. The nested loops cost list1 × list2
     * comparisons.
     */
    private ArrayList<AppMessage> findUpdatedMessages(ArrayList<AppMessage> list1, ArrayList<AppMessage> list2) {
        ArrayList<AppMessage> result = new ArrayList<>();
        for (AppMessage msg2: list2) {
            for (AppMessage msg1: list1) {
                if ((msg2.SdkTrigId == msg1.SdkTrigId) && (msg1.LastUpdatedTimestamp != msg2.LastUpdatedTimestamp)) {
                    result.add(msg2);
                }
            }
        }
        return result;
    }

    /**
     * Works out a delay, builds a notification record, and then either schedules it for later or
     * handles it now. Example: TrigDelayEnabled with TrigDelayMinsAfterEvent 30 gives 30,000 ms,
     * because the value is converted as seconds. Debug useShortDelays replaces it with 2,000 ms.
     * Without a trigger delay, the event-type default delay is used, also in seconds, and
     * otherwise the delay is 0.
     */
    private void scheduleMessage(AppMessage message) {
        DebugSettings debugSettings = core.debugSettings;
        OpenBackNotifier notificationManager = core.notificationManager;

        long millis;

        if (message.TrigDelayEnabled) {
            if ((debugSettings.enabled) && (debugSettings.useShortDelays)) {
                millis = TimeUnit.SECONDS.toMillis(2);
            } else {
                millis = TimeUnit.SECONDS.toMillis(message.TrigDelayMinsAfterEvent);
            }
        } else if (message.TrigEventTypeEnabled) {
            millis = TimeUnit.SECONDS.toMillis(message.TrigEventTypeDefaultDelay);
        } else {
            millis = 0;
        }

        NotificationRecord record = createNotification(message);
        // The record is created with the current time, and it is pushed forward here by the delay
        // so a scheduled notification fires at now + millis.
        record.timestamp = System.currentTimeMillis() + millis;

        // Copying the tracking id onto the message makes later event logs and goal records for
        // this message carry the same id as the notification.
        message.TrackingId = record.trackingId;

        if (millis > 0) {
            notificationManager.scheduleNotification(record);
        } else {
            AppInboxManager inboxManager = core.eventManager;

            if (message.MsgInboxEnabled) {
                AppInboxMessage inboxMessage = new AppInboxMessage();
                inboxMessage.title = record.title;
                inboxMessage.content = record.body;
                inboxMessage.payload = record.payload;
                inboxMessage.thumbnail = record.thumbnailPath;
                // Inbox times are in seconds, so the millisecond values are divided by 1000. An
                // expiry time of 0 stays 0.
                inboxMessage.displayTime = System.currentTimeMillis()/1000;
                inboxMessage.expirationTime = record.expiryTime/1000;
                inboxMessage.read = false;
                inboxMessage.actionable = message.isActionable();

                // The inbox id is kept on the record so executeMessage can mark the entry read
                // when the notification is acted on.
                record.inboxId = inboxManager.addMessage(inboxMessage, message);

                // Inbox-only messages stop here: they are logged as displayed and recorded as a
                // goal without a click, and their clicked time is set. No notification is shown
                // and the global counters are not incremented.
                if (message.MsgInboxOnly) {
                    GoalsManager goalsManager = core.goalsManager;
                    PollLogsManager pollLogsManager = core.pollLogsManager;

                    pollLogsManager.logMessageEvent(message, "CAMPAIGN_DISPLAYED", 10);
                    goalsManager.recordGoalMessage(message, false);
                    markClicked(message.SdkTrigId);

                    return;
                }
            }

            // Media types other than MEDIA_TYPE_OFFLINE_PUSH, MEDIA_TYPE_ONLINE_PUSH and
            // MEDIA_TYPE_INTERACTIVE_DISPLAY_MESSAGE are neither shown nor executed.
            switch (message.getMediaType()) {
                case AppMessage.MEDIA_TYPE_OFFLINE_PUSH:
                case AppMessage.MEDIA_TYPE_ONLINE_PUSH:
                    // Shown as a notification; execution happens later through executeMessage.
                    showMessage(message, record);
                    break;

                case AppMessage.MEDIA_TYPE_INTERACTIVE_DISPLAY_MESSAGE:
                    // Without in-app push, an interactive display message opens directly and is
                    // marked clicked without a notification.
                    if (!message.MsgInAppPushEnabled) {
                        markClicked(message.SdkTrigId);
                        executeMessage(message, record);
                    } else {
                        showMessage(message, record);
                    }
                    break;
            }
        }
    }

    /**
     * Builds the per-message sensor bitmask by OR-ing one constant for each enabled trigger.
     * Example: gyroscope plus proximity gives 4 | 0x10 = 0x14. Location with type "COUNTRY" gives
     * 0x80000 | 0x100000 = 0x180000. Bits shared between constants simply merge under OR. The
     * activity bit 0x200000 is the one scheduleSensors reads from the combined field.
     */
    private long buildSensorMask(AppMessage message) {
        long flags = 0;

        // Noise
        if (message.TrigNoiseEnabled) {
            flags |= 0x40000L;
        }

        // Location
        if (message.TrigLocationEnabled) {
            flags |= 0x80000L;

            if ("COUNTRY".equalsIgnoreCase(message.TrigLocationType)) {
                flags |= 0x100000L;
            }
        }

        // Screen brightness
        if (message.TrigBrightnessEnabled) {
            flags |= 0x80L;
        }

        // User activity
        if (message.TrigActivityEnabled) {
            flags |= 0x200000L;
        }

        // Accelerometer
        if (message.TrigLinearAcceleratorEnabled) {
            flags |= 3L;
        }

        // Gyroscope
        if (message.TrigGyroscopeEnabled) {
            flags |= 4L;
        }

        // Proximity
        if (message.TrigProximityEnabled) {
            flags |= 0x10L;
        }

        // Device orientation
        if (message.TrigDeviceOrientationEnabled) {
            flags |=  0x8000L;
        }

        // Weather
        if (message.TrigWeatherEnabled) {
            flags |= 0x60L;
        }

        // WiFi SSID
        if (message.TrigConnectivityEnabled && ((!message.TrigWifiAvailableSsid.isEmpty()) || (!message.TrigWifiAvailableSsids.isEmpty()))) {
            flags |= 0x400000L;
        }

        return flags;
    }

    /**
     * Returns whether something was launched; executeMessage uses the result to decide between
     * recording a click and falling back to delivering the payload. Intents use
     * FLAG_ACTIVITY_NEW_TASK because they start from the application context, not an activity.
     */
    private boolean launchIdmActivity(AppMessage message, NotificationRecord notification) {
        Context context = core.appContext;

        // IAM_TYPE_URL with an http(s) URL opens the in-app activity; otherwise it falls back to an
        // external viewer, returning false when none resolves.
        if (message.getIdmType() == AppMessage.IAM_TYPE_URL) {
            // ensureHttpsUrl may rewrite the URL in place to add https before it is used.
            if  (ensureHttpsUrl(message)) {
                Intent intent = new Intent(context, OpenBackIamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("com.belrefen.extra.MESSAGE_ID_EXTRA", message.SdkTrigId);
                intent.putExtra("com.belrefen.extra.MESSAGE_TRACKING_EXTRA", notification.trackingId);
                intent.putExtra("com.belrefen.extra.MESSAGE_TYPE_EXTRA", AppMessage.IAM_TYPE_URL);
                context.startActivity(intent);
                return true;
            } else {
                // This fallback parses MsgInteractiveDisplayUrl even when ensureHttpsUrl checked
                // MsgPushUrl, because ensureHttpsUrl prefers MsgPushUrl whenever that field is
                // set.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.MsgInteractiveDisplayUrl));

                if (canResolveIntent(context,intent)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            // Every other interactive type is handed to the in-app activity with its type code,
            // and that path always reports success.
            Intent intent = new Intent(context, OpenBackIamActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.belrefen.extra.MESSAGE_ID_EXTRA", message.SdkTrigId);
            intent.putExtra("com.belrefen.extra.MESSAGE_TRACKING_EXTRA", notification.trackingId);
            intent.putExtra("com.belrefen.extra.MESSAGE_TYPE_EXTRA", message.getIdmType());
            context.startActivity(intent);
            return true;
        }
    }

    /**
     * Builds a record with a new random tracking id. Title, body and payload are templated from
     * the current request payload and trimmed. The thumbnail is attached only when its asset has a
     * local path. Example expiry: a duration of 3600 s gives now + 3,600,000 ms. That relative
     * duration wins over MsgExpireEpoch, which is converted from seconds and shifted to GMT when
     * MsgExpireIsGmt is false.
     */
    private NotificationRecord createNotification(AppMessage message) {
        JsonObject payload = core.buildRequestPayload();

        NotificationRecord record = new NotificationRecord();
        record.messageId = message.SdkTrigId;
        record.timestamp = System.currentTimeMillis();
        record.channel = message.MsgChannel;
        record.trackingId = UUID.randomUUID().toString();
        record.title = NumberParser.applyTemplate(message.MsgPushTitle, payload).trim();
        record.body = NumberParser.applyTemplate(message.MsgPushMessage, payload).trim();
        record.payload = NumberParser.applyTemplate(message.MsgInboxPayload, payload).trim();

        // getAssetFile does not check that the file exists, so a path can be set before or after
        // download.
        File thumb = getAssetFile(message.SdkTrigId, "thumb");
        if (thumb != null) {
            record.thumbnailPath = thumb.getAbsolutePath();
        }

        // An interactive display message replaces the push title and body with the interactive
        // display text; the payload stays from the push fields.
        if (message.getMediaType() == AppMessage.MEDIA_TYPE_INTERACTIVE_DISPLAY_MESSAGE) {
            record.title = NumberParser.applyTemplate(message.MsgInteractiveDisplayTitle, payload).trim();
            record.body = NumberParser.applyTemplate(message.MsgInteractiveDisplayMessage, payload).trim();
        }

        if (message.MsgPushMessageExpiryDurationInSeconds > 0) {
            record.expiryTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(message.MsgPushMessageExpiryDurationInSeconds);
        } else if (message.MsgExpireEpoch > 0) {
            record.expiryTime = TimeUnit.SECONDS.toMillis(message.MsgExpireEpoch);

            if (!message.MsgExpireIsGmt) {
                record.expiryTime = DateUtils.localToGmt(record.expiryTime);
            }
        }

        return record;
    }

    /**
     * Returns whether the push was handled. A URL push fails when no activity resolves the URL,
     * and any other push type gives false.
     */
    private boolean executePush(AppMessage message, NotificationRecord notification) {
        // PUSH_TYPE_MESSAGE counts as handled even in the background, when the payload is not delivered.
        if (message.getPushType() == AppMessage.PUSH_TYPE_MESSAGE) {
            // In the foreground the payload goes to the current activity; in the background it is
            // dropped, yet the push still counts as handled.
            if (LifecycleManager.getInstance().isForeground()) {
                AppUtils.deliverPayload(core.appContext, LifecycleManager.getInstance().getCurrentActivityName(), notification.payload);
            }
            return true;
        } else if (message.getPushType() == AppMessage.PUSH_TYPE_URL) {
            Context context = core.appContext;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.MsgPushUrl));

            if (canResolveIntent(context,intent)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when a yearly, monthly, weekly or daily maximum has been reached. It first
     * rolls the stored period numbers forward and saves stats on every call, even when nothing
     * changed. Limits are checked from year down to day, so only the widest exceeded period is
     * logged. Example: SdkMaxMessagesPerDay 3 with currentDayCount 3 gives 3 >= 3, which blocks
     * and logs the DAY event. A limit of 0 always blocks.
     */
    private boolean exceedsMaxMessages() {
        AppSettings settings = core.settings;
        DebugSettings debugSettings = core.debugSettings;
        PollLogsManager pollLogsManager = core.pollLogsManager;

        // Check Debug
        if ((debugSettings.enabled) && (debugSettings.ignoreMaximums)) {
            return false;
        }

        long currentTime = System.currentTimeMillis();

        // Cascading reset: a new year clears every counter, a new month clears month/week/day, and
        // so on. The outermost changed field and every smaller period field are updated together,
        // so the smaller counters are not zeroed again on later calls.
        if (stats.currentYear != DateUtils.getYear(currentTime)) {
            stats.currentYear = DateUtils.getYear(currentTime);
            stats.currentMonth = DateUtils.getMonth(currentTime);
            stats.currentWeek = DateUtils.getWeek(currentTime);
            stats.currentDay = DateUtils.getDay(currentTime);
            stats.currentYearCount = 0;
            stats.currentMonthCount = 0;
            stats.currentWeekCount = 0;
            stats.currentDayCount = 0;
        } else if (stats.currentMonth != DateUtils.getMonth(currentTime)) {
            stats.currentMonth = DateUtils.getMonth(currentTime);
            stats.currentWeek = DateUtils.getWeek(currentTime);
            stats.currentDay = DateUtils.getDay(currentTime);
            stats.currentMonthCount = 0;
            stats.currentWeekCount = 0;
            stats.currentDayCount = 0;
        } else if (stats.currentWeek != DateUtils.getWeek(currentTime)) {
            stats.currentWeek = DateUtils.getWeek(currentTime);
            stats.currentDay = DateUtils.getDay(currentTime);
            stats.currentWeekCount = 0;
            stats.currentDayCount = 0;
        } else if (stats.currentDay != DateUtils.getDay(currentTime)) {
            stats.currentDay = DateUtils.getDay(currentTime);
            stats.currentDayCount = 0;
        }
        saveStats();

        String logMessage;

        if (stats.currentYearCount >= settings.SdkMaxMessagesPerYear) {
            Logger.info("[OpenBack] Did exceed maximum per year");
            logMessage = "TRIGGER_MAX_MESSAGE_REACHED_YEAR";
        } else if (stats.currentMonthCount >= settings.SdkMaxMessagesPerMonth) {
            Logger.info("[OpenBack] Did exceed maximum per month");
            logMessage = "TRIGGER_MAX_MESSAGE_REACHED_MONTH";
        } else if (stats.currentWeekCount >= settings.SdkMaxMessagesPerWeek) {
            Logger.info("[OpenBack] Did exceed maximum per week");
            logMessage = "TRIGGER_MAX_MESSAGE_REACHED_WEEK";
        } else if (stats.currentDayCount >= settings.SdkMaxMessagesPerDay) {
            Logger.info("[OpenBack] Did exceed maximum per day");
            logMessage = "TRIGGER_MAX_MESSAGE_REACHED_DAY";
        } else {
            return false;
        }


        pollLogsManager.logEvent(logMessage, 50);

        return true;
    }

    /**
     * Times are "HH:MM" strings turned into minutes since midnight and compared with the device's
     * local clock. Example for 22:00–08:00: start 1320, end 480; 23:30 (1410) and 07:59 (479) are
     * night, 08:00 (480) is not. Unparsable parts become 0, and a string without ":" throws and
     * gives false. Equal start and end match only that one minute.
     */
    private boolean isNightTime() {
        AppSettings settings = core.settings;
        DebugSettings debugSettings = core.debugSettings;

        // Check Debug
        if ((debugSettings.enabled) && (debugSettings.ignoreNightTime)) {
            return false;
        }

        try {
            // Convert start time to minutes since midnight, suitable for compare.
            String[] array1 = settings.SdkNightTimeStartTime.split(":");

            int sHour = NumberParser.parseInt(array1[0], 0);
            int sMinutes = NumberParser.parseInt(array1[1], 0);
            int startTime = sHour * 60 + sMinutes;

            // Convert end time to minutes since midnight, suitable for compare.
            String[] array2 = settings.SdkNightTimeEndTime.split(":");

            int eHour = NumberParser.parseInt(array2[0], 0);
            int eMinutes = NumberParser.parseInt(array2[1], 0);
            int endTime = eHour * 60 + eMinutes;

            Calendar calendar = Calendar.getInstance();
            int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

            if (startTime > endTime) {
                // Night time wraps around midnight. Example, from 22:00 to 08:00
                return now >= startTime || now < endTime;
            } else {
                // Does not cross midnight, just check the interval.
                //  Example, from 09:00 to 12:00
                return now >= startTime && now <= endTime;
            }
        } catch (Exception ex) {
            // Fail silently.

        }
        return false;
    }

    /**
     * Example: SdkMinTimeBetweenNotifications 60 gives 3,600,000 ms, so a notification 20 minutes
     * ago blocks the check. lastMessageNotification starts at 0, and only non-event displays in
     * showMessage update it, so until then this check never blocks.
     */
    private boolean isBelowMinInterval() {
        AppSettings settings = core.settings;
        DebugSettings debugSettings = core.debugSettings;

        // Check Debug
        if ((debugSettings.enabled) && (debugSettings.ignoreMinimumDelay)) {
            return false;
        }

        long lastMessage = stats.lastMessageNotification;
        long currentTime = System.currentTimeMillis();
        long minTime = TimeUnit.MINUTES.toMillis(settings.SdkMinTimeBetweenNotifications);

        return (currentTime - lastMessage < minTime);
    }

    /**
     * Gson writes every Stats field, so adding a field to Stats persists it with no change here.
     */
    private void saveStats() {
        core.prefs.putString("message_stats", new Gson().toJson(stats));
    }

    private void saveTopics() {
        core.prefs.putString("message_topics", new Gson().toJson(topics));
    }

    /**
     * Must run after the cache changes so the sensor mask matches the stored rows. The mask is
     * saved for the constructor to reload, sensors are started or stopped from it, and a
     * "campaigns_check" command is posted.
     */
    private void refreshMessages() {
        // Recalculate Sensors
        sensorFlags = messageCache.getSensorMask();
        core.prefs.putLong("message_sensors", sensorFlags);

        scheduleSensors();

        if (core.debugSettings.enabled) {
            sendLocalBroadcast(core.appContext, "com.belrefen.action.MESSAGE_LOAD");
        }

        postEvent(new Command("campaigns_check"));
    }












    /**
     * Returns a File for any recorded local path without checking that it exists, and null while
     * the asset is unknown or not yet downloaded.
     */
    public File getAssetFile(long messageId, String type) {
        MessageCache.CachedAsset asset = messageCache.getAsset(messageId, type);

        if ((asset != null) && (asset.localPath != null) && (!asset.localPath.isEmpty())) {
            return new File(asset.localPath);
        } else {
            return null;
        }
    }








    /**
     * Only cancels both alarms; scheduleNext sets them again because it arms only alarms that are
     * not already scheduled.
     */
    void scheduleAlarms() {
        AlarmScheduler helper = core.sessionHelper;
        helper.cancelAlarm("com.belrefen.action.MESSAGE_LOAD", 0);
        helper.cancelAlarm("com.belrefen.action.MESSAGE_CHECK", 0);
    }

    /**
     * Logs BLOCKED when notifications are disabled and FAILED when showNotification returns false.
     * On success it logs, records the goal without a click and sets the shown time. Only records
     * with no sourceEvent update lastMessageNotification and the global counters, so local and
     * event-driven messages do not count against the maximums or the minimum interval.
     */
    void showMessage(AppMessage message, NotificationRecord notification) {
        GoalsManager goalsManager = core.goalsManager;
        PollLogsManager pollLogsManager = core.pollLogsManager;
        OpenBackNotifier notificationManager = core.notificationManager;

        if (notificationManager.areNotificationsEnabled2()) {
            if (notificationManager.showNotification(notification)) {
                message.TrackingId = notification.trackingId;
                pollLogsManager.logMessageEvent(message, "NOTIFICATION_DISPLAYED", 10);
                pollLogsManager.logMessageEvent(message, "CAMPAIGN_DISPLAYED", 10);
                LifecycleManager.getInstance().recordNotificationDisplayed();
                goalsManager.recordGoalMessage(message, false);
                markShown(message.SdkTrigId);

                // Only update message display stats if the message was not triggered by an event
                if ((notification.sourceEvent == null) || (notification.sourceEvent.isEmpty())) {
                    stats.lastMessageNotification = System.currentTimeMillis();

                    incrementCounters();
                }
                saveStats();
            } else {
                pollLogsManager.logMessageEvent(message, "NOTIFICATION_FAILED", 10);
            }
        } else {
            pollLogsManager.logMessageEvent(message, "NOTIFICATION_BLOCKED", 10);
        }
    }

    void onCallEvent(JobWorker worker) {
        // Signals are collected for the sensors in the current mask, so refreshMessages must have
        // run for new sensor triggers to get data.
        Signals signals = core.segmentManager.collectSignals(sensorFlags);
        signals.callInfo = worker;
        // worker.enabled picks the event type: true maps to the incoming-call end, false to the
        // outgoing one.
        signals.eventType = worker.enabled ? "INCOMING_CALL_END" : "OUTGOING_CALL_END";

        checkMessages(signals);
    }

    void onSignalEvent(Trigger trigger) {
        Signals signals = core.segmentManager.collectSignals(sensorFlags);
        signals.eventType = trigger.type;
        signals.appPackageUrl = trigger.packageName;
        signals.signalEvent = trigger.signal;
        signals.signalEventDelay = trigger.delay;

        checkMessages(signals);
    }

    /**
     * Expects an object with an optional "topic" and a "campaigns" array. Example:
     * {"topic":"sports","campaigns":[...]} stores them as topic messages under "sports", and
     * without "topic" they go under core.appCode as root messages. The source "Command" puts
     * storeMessages in merge mode, so other cached messages stay. Any exception drops the whole
     * command.
     */
    void handleTopicCommand(String payload) {
        try {
            JsonObject object = JsonUtils.parseObject(payload);

            String topicName = null;

            if (object.has("topic")) {
                topicName = object.get("topic").getAsString();
            }

            JsonArray array = object.getAsJsonArray("campaigns");
            Type listType = new TypeToken<ArrayList<AppMessage>>() {}.getType();
            ArrayList<AppMessage> list = (new Gson()).fromJson(array, listType);

            // If no topic was set, we consider the messages as root messages
            //  Otherwise, consider them to be topic messages
            storeMessages(list, (topicName != null) ? topicName : core.appCode, "Command", (topicName != null));
            refreshMessages();
        } catch (Exception ex) {
            // Ignore malformed commands
        }
    }














    /**
     * Names are lower-cased with Locale.US; empty names and names already present are skipped.
     * Adding a new topic sets lastMessageLoadDate to 0, so shouldRefresh returns true on its next
     * call unless the wifi-only rule blocks it. Stats and topics are saved and "campaigns_load" is
     * posted even when no topic was added.
     */
    public void addTopics(List<String> list) {
        for (String name: list) {
            String lowerTopicName = name.toLowerCase(Locale.US);

            if ((!lowerTopicName.isEmpty()) && (!topics.contains(lowerTopicName))) {
                topics.add(lowerTopicName);
                stats.lastMessageLoadDate = 0;
            }
        }
        saveStats();
        saveTopics();

        postEvent(new Command("campaigns_load"));
    }


    /**
     * Example: SdkMessagesRefreshFrequency 60 gives 3,600,000 ms, so a load 61 minutes ago means
     * refresh. With wifi-only set, this is false off wifi whatever the age. A load date of 0
     * always gives true.
     */
    boolean shouldRefresh(NetworkState ns) {
        AppSettings settings = core.settings;

        if ((settings.SdkMessagesRefreshWifiOnly) && (!ns.onWifi)) {
            return false;
        }
        long lastDate = stats.lastMessageLoadDate;
        long currentTime = System.currentTimeMillis();
        long expiryPeriod = TimeUnit.MINUTES.toMillis(settings.SdkMessagesRefreshFrequency);

        return (currentTime - lastDate > expiryPeriod);
    }




    public AppMessage getMessage(long messageId) {
        return messageCache.getMessage(messageId);
    }






    void clearCache() {
        messageCache.clear();
    }


    /**
     * Cancels the notification first, then runs the action for the media type. On success the goal
     * is recorded with a click, the inbox entry is marked read and lastMessageExecuted is saved.
     * On failure in the foreground the payload goes to the current activity instead; in the
     * background nothing further happens. Unknown media types count as failures.
     */
    void executeMessage(AppMessage message, NotificationRecord notification) {
        GoalsManager goalsManager = core.goalsManager;
        AppInboxManager inboxManager = core.eventManager;
        LifecycleManager lifecycleManager = LifecycleManager.getInstance();
        OpenBackNotifier notificationManager = core.notificationManager;

        notificationManager.cancelById(message.SdkTrigId);

        boolean status;

        switch (message.getMediaType()) {
            case AppMessage.MEDIA_TYPE_OFFLINE_PUSH:
            case AppMessage.MEDIA_TYPE_ONLINE_PUSH:
                status = executePush(message, notification);
                break;

            case AppMessage.MEDIA_TYPE_INTERACTIVE_DISPLAY_MESSAGE:
                status = launchIdmActivity(message, notification);
                break;

            default:
                status = false;
                break;
        }


        if (status) {
            goalsManager.recordGoalMessage(message, true);
            inboxManager.markAsRead(notification.inboxId);
            stats.lastMessageExecuted = System.currentTimeMillis();
            saveStats();
        } else if (lifecycleManager.isForeground()) {
            AppUtils.deliverPayload(core.appContext, lifecycleManager.getCurrentActivityName(), notification.payload);
        }
    }


    /**
     * Expects {"ids":[...]}: an empty list clears every notification, otherwise each id is
     * cancelled. Malformed JSON is ignored.
     */
    void cancelNotifications(String msg) {
        try {
            OpenBackNotifier notificationManager = core.notificationManager;

            JsonObject object = JsonUtils.parseObject(msg);
            ArrayList<Long> ids = JsonUtils.toLongList(object.getAsJsonArray("ids"));

            if (ids.size() == 0) {
                notificationManager.clearNotifications();
            } else {
                for (Long id: ids) {
                    notificationManager.cancelById(id);
                }
            }
        } catch (Exception ex) {
            // Ignore malformed commands
        }
    }






    /**
     * Each name is lower-cased before lookup; known topics are removed and their cached messages
     * and notifications are cleared. Unknown names are ignored.
     */
    public void removeTopics(List<String> list) {
        for (String name: list) {
            String topicName = name.toLowerCase(Locale.US);

            if (topics.contains(topicName)) {
                topics.remove(topicName);
                ArrayList<AppMessage> messages = messageCache.getMessagesByAppCode(topicName);
                clearMessageState(messages);
            }
        }
        saveTopics();
    }

    /**
     * Only counts and last times are zeroed; the stored year, month, week and day stay, so
     * exceedsMaxMessages does not treat the next call as a new period.
     */
    void resetCounters() {
        stats.currentYearCount = 0;
        stats.currentMonthCount = 0;
        stats.currentWeekCount = 0;
        stats.currentDayCount = 0;
        stats.lastMessageExecuted = 0;
        stats.lastMessageNotification = 0;
        saveStats();
    }


    /**
     * Writes the shown time into the message's cached stats; any failure is swallowed so display
     * handling continues.
     */
    public void markShown(long messageId) {
        try {
            messageCache.setShownTime(messageId, System.currentTimeMillis());
        } catch (Exception ignore) {
            // Fail silently.
        }
    }

    /**
     * EVENT_CANCEL is logged even when no cached message uses the event type; only notifications
     * are cancelled, and cached messages remain.
     */
    void cancelEvent(String eventType) {
        PollLogsManager pollLogsManager = core.pollLogsManager;
        OpenBackNotifier notificationManager = core.notificationManager;

        pollLogsManager.logEvent("EVENT_CANCEL", 50);

        for (AppMessage message: messageCache.getMessagesByEvent(eventType)) {
            notificationManager.cancelById(message.SdkTrigId);
        }
    }

    /**
     * Writes the clicked time into the message's cached stats, which checkDisplayLimits reads for
     * click-interval checks; failures are swallowed.
     */
    public void markClicked(long messageId) {
        try {
            messageCache.setClickedTime(messageId, System.currentTimeMillis());
        } catch (Exception ignore) {
            // Fail silently.
        }
    }

    /**
     * Expects a JSON list of message ids. Found messages go straight to scheduleMessage, so none
     * of the gates in checkMessages or checkDisplayLimits apply. Ids not in the cache are skipped.
     */
    void triggerMessages(String msg) {
        ArrayList<Long> ids = JsonUtils.parseLongList(msg);

        if (ids.size() > 0) {
            ArrayList<AppMessage> msgs =  messageCache.findMessages(ids);

            for (AppMessage m: msgs) {
                scheduleMessage(m);
            }
        }
    }


    /**
     * Downloads each pending asset one after another on the calling thread. Example name: id 42,
     * type "thumb" and guessed name "pic.png" give "42_thumb_pic.png", so two messages using the
     * same image never share a file. Only HTTP 200 stores the local path and size; any other
     * status leaves the row without a path, and allAssetsReady keeps waiting.
     */
    void downloadAssets() {
        for (MessageCache.CachedAsset asset: messageCache.getPendingAssets()) {
            String filename = URLUtil.guessFileName(asset.url, null, null);
            filename = asset.id + "_" + asset.type + "_" + filename;

            File assetFile = new File(SdkCore.assetDir, filename);

            HttpDownloader.DownloadResult status = HttpDownloader.download(asset.url, assetFile.getAbsolutePath());
            if (status.status == HttpURLConnection.HTTP_OK) {
                asset.localPath = assetFile.getAbsolutePath();
                asset.size = status.size;
                messageCache.updateAsset(asset);
            }
        }
    }







    /**
     * Builds a record from the JSON message without expiry or thumbnail and shows it at once. No
     * checks run, and JSON without "id" is ignored.
     */
    void triggerLocalMessage(String jsonData) {
        JsonObject payload = core.buildRequestPayload();

        AppMessage message = parseMessage(jsonData);

        if (message != null) {
            NotificationRecord record = new NotificationRecord();
            record.messageId = message.SdkTrigId;
            record.trackingId = UUID.randomUUID().toString();
            record.timestamp = System.currentTimeMillis();
            record.title = NumberParser.applyTemplate(message.MsgPushTitle, payload).trim();
            record.body = NumberParser.applyTemplate(message.MsgPushMessage, payload).trim();
            record.payload = NumberParser.applyTemplate(message.MsgInboxPayload, payload).trim();
            record.thumbnailPath = null;
            // A non-empty sourceEvent makes showMessage skip the global counters and
            // lastMessageNotification for this message.
            record.sourceEvent = jsonData;

            showMessage(message, record);
        }
    }

    /**
     * Returns null unless the JSON has "id". Missing fields get defaults: empty title and body, 0
     * for numbers, null goal code. Example: {"id":7,"title":"Hi","url":"x.com"} gives an
     * ONLINE-PUSH message with push type "URL". An empty or absent "url" gives type "MESSAGE".
     */
    AppMessage parseMessage(String jsonData) {
        AppSettings settings = core.settings;

        JsonObject object = JsonUtils.parseObject(jsonData);

        if (object.has("id")) {
            AppMessage message = new AppMessage();
            message.SdkTrigId = object.get("id").getAsLong();
            message.AppId = "" + settings.SdkAppId;
            message.ClientId = settings.SdkClientId;
            message.MediaTypeCode = "ONLINE-PUSH";
            message.MsgPushTitle = (object.has("title")) ? object.get("title").getAsString() : "";
            message.MsgPushMessage = (object.has("body")) ? object.get("body").getAsString() : "";
            message.MsgPushMessageExpiryDurationInSeconds = (object.has("expireIn")) ? object.get("expireIn").getAsLong() : 0;
            message.CampaignGroupId = (object.has("campaignGroupId")) ? object.get("campaignGroupId").getAsLong() : 0;
            message.GoalCode = (object.has("goalCode")) ? object.get("goalCode").getAsString() : null;
            message.GoalValidTimeInSec = (object.has("goalValidTime")) ? object.get("goalValidTime").getAsLong() : 0;

            if ((object.has("url")) && (!object.get("url").getAsString().isEmpty())) {
                message.MsgPushType = "URL";
                message.MsgPushUrl = object.get("url").getAsString();
            } else {
                message.MsgPushType = "MESSAGE";
            }
            return message;
        }
        return null;
    }
























    /**
     * The list itself is returned, so callers see later changes and can modify it without
     * saveTopics being called.
     */
    public List<String> getTopics() {
        return topics;
    }




    boolean hasCachedMessages() {
        return messageCache.getMessageCount() > 0;
    }
















    /**
     * Lower-cased like addTopics, so "Sports" matches a stored "sports".
     */
    public boolean hasTopic(String name) {
        return topics.contains(name.toLowerCase(Locale.US));
    }

    /**
     * Does not save; callers must call saveStats afterwards, as showMessage does.
     */
    void incrementCounters() {
        stats.currentDayCount++;
        stats.currentWeekCount++;
        stats.currentMonthCount++;
        stats.currentYearCount++;
    }

    /**
     * Expects {"ids":[...]}: an empty list clears every cached message, otherwise only those ids.
     * Unlike cancelNotifications, malformed JSON is not caught here.
     */
    void handleMessageIds(String msg) {
        JsonObject object = JsonUtils.parseObject(msg);
        ArrayList<Long> ids = JsonUtils.toLongList(object.getAsJsonArray("ids"));

        ArrayList<AppMessage> messages;
        if (ids.size() == 0) {
            messages = messageCache.getMessages();
        } else {
            messages = messageCache.getMessagesByIds(ids);
        }
        clearMessageState(messages);
    }

















    public long getLastLoadDate() {
        return stats.lastMessageLoadDate;
    }




    /**
     * Cancels the pending load alarm, then loads root settings trying user name, locale-specific
     * app code and plain app code. On success, settings are applied before the messages are
     * stored, and load stats reset. Failure records the date and increments the fail count. Each
     * topic is then tried by locale name and plain name; topic failures leave stats untouched. The
     * sensor mask is rebuilt at the end.
     */
    void loadAll() {
        AppSettings settings;

        UrlConfig client = core.endpointManager;
        String userName = core.userManager.getUsername();

        core.sessionHelper.cancelAlarm("com.belrefen.action.MESSAGE_LOAD", 0);

        String appCode = core.appCode.toLowerCase(Locale.US);
        // Example: appCode "MyApp" becomes "myapp", so the names are the user name, "myapp_" plus
        // the locale code, and "myapp", and a file only counts when its SdkAppCode is "myapp" in
        // any case.
        settings = findSettings(client, new String[] {userName, appCode + "_" + LocaleUtils.getLocaleCode(), appCode}, appCode);

        // Apply App Settings
        if (settings != null) {
            // Update SDK Settings
            core.applySettings(settings);

            // Update Messages
            storeMessages(settings.SdkMessageList, settings.SdkAppCode, "File", false);
            stats.lastMessageLoadDate = System.currentTimeMillis();
            stats.lastMessageLoadFailCount = 0;
        } else {
            stats.lastMessageLoadFailDate = System.currentTimeMillis();
            stats.lastMessageLoadFailCount++;
        }
        saveStats();

        // Load Topic Messages
        for (String name: topics) {
            settings = findSettings(client, new String[] {name + "_" + LocaleUtils.getLocaleCode(), name}, name);
            if (settings != null) {
                storeMessages(settings.SdkMessageList, settings.SdkAppCode, "File", true);
            }
        }

        refreshMessages();
    }

    /**
     * Activity updates run every 5 minutes while any cached message uses the activity bit from
     * buildSensorMask, and they stop once none does.
     */
    void scheduleSensors() {
        SensorTracker sensorTracker = core.sessionTracker;

        // User activity signal
        if ((sensorFlags & 0x200000L) > 0) {
            sensorTracker.startActivityUpdates(TimeUnit.MINUTES.toMillis(5));
        } else {
            sensorTracker.stopActivityUpdates();
        }
    }

    /**
     * Clears stats, topics and all cached messages, and saves the empty stats and topics at once
     * so a restart does not reload old values.
     */
    void reset() {
        stats = new Stats();
        saveStats();

        topics = new ArrayList<>();
        saveTopics();

        messageCache.deleteAll();
    }

    /**
     * Sets each alarm only when it is not already scheduled, so repeated calls do not push it
     * later. Example: SdkServiceLaunchEveryXMinutes 15 sets the check alarm 900,000 ms ahead. An
     * interval of 0 or less leaves that alarm unset.
     */
    void scheduleNext() {
        AppSettings settings = core.settings;
        AlarmScheduler helper = core.sessionHelper;

        if (!helper.isAlarmScheduled("com.belrefen.action.MESSAGE_CHECK", 0)) {
            if (settings.SdkServiceLaunchEveryXMinutes > 0) {
                // Schedule the next message check event
                long checkAt = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(settings.SdkServiceLaunchEveryXMinutes);
                helper.setAlarm("com.belrefen.action.MESSAGE_CHECK", checkAt, true);
            }
        }

        if (!helper.isAlarmScheduled("com.belrefen.action.MESSAGE_LOAD", 0)) {
            if (settings.SdkMessagesRefreshFrequency > 0) {
                // Schedule the next message load event.
                long loadAt = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(settings.SdkMessagesRefreshFrequency);
                helper.setAlarm("com.belrefen.action.MESSAGE_LOAD", loadAt, false);
            }
        }
    }

    /**
     * Clears each topic's cached messages and notifications before emptying the list, because the
     * names are needed to find the messages.
     */
    public void clearTopics() {
        for (String name: topics) {
            ArrayList<AppMessage> messages = messageCache.getMessagesByAppCode(name);
            clearMessageState(messages);
        }
        topics.clear();
        saveTopics();
    }




    /**
     * Serialized by Gson into "message_stats". The current* period fields hold DateUtils year,
     * month, week and day numbers, and each *Count counts non-event displays in that period. All
     * time fields are epoch milliseconds.
     */
    private static final class Stats {
        long currentYear = 0;
        long currentYearCount = 0;
        long currentMonth = 0;
        long currentMonthCount = 0;
        long currentWeek = 0;
        long currentWeekCount = 0;
        long currentDay = 0;
        long currentDayCount = 0;

        /**
         * Set by executeMessage on success and zeroed by resetCounters; nothing in this class
         * reads it back.
         */
        long lastMessageExecuted = 0;
        long lastMessageNotification = 0;

        // Messages
        long lastMessageLoadDate = 0;
        /**
         * Set on each failed root load in loadAll; the fail count grows until a successful load
         * sets it back to 0.
         */
        long lastMessageLoadFailDate = 0;
        long lastMessageLoadFailCount = 0;
    }

}
