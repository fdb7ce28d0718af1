/*
 * Schedules and cancels broadcast alarms through AlarmManager, each aimed by an explicit intent at
 * one receiver class and identified by its action plus a request code. scheduleNotification and
 * scheduleExpiry encode a notification record into the intent, then either set an alarm for its
 * display or expiry time or broadcast at once if that time has passed. setAlarm does the same for
 * action-only alarms under request code 0. Each scheduling path first cancels the matching pending
 * intent, so a new schedule for the same action and code replaces the old one. isAlarmScheduled
 * probes for a matching pending intent without creating one.
 */
package com.belrefen.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import telephony.NotificationCodec;

import com.belrefen.model.NotificationRecord;
import com.belrefen.receiver.OpenBackReceiver;

/**
 * Wrapper around {@link AlarmManager} for scheduling notification
 * display, expiry and poll-log sends.
 *
 * All broadcasts are delivered to {@link OpenBackReceiver}.
 */
public final class AlarmScheduler {

    private final Context context;
    private final AlarmManager alarmManager;

    AlarmScheduler(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    // -- Public scheduling entry points ---------------------------------

    void scheduleNotification(NotificationRecord notification) {
        // The notification id doubles as the PendingIntent request code, so notifications under
        // the same action keep separate alarms, while rescheduling the same id replaces its
        // earlier alarm.
        int alarmId = notification.id;
        // Cancelling first drops any alarm left from an earlier schedule of this record, for
        // example when its display time moved.
        cancelAlarm("com.belrefen.action.NOTIFICATION_SCHEDULED", alarmId);

        Intent intent = buildIntent(context, "com.belrefen.action.NOTIFICATION_SCHEDULED");
        // A null intent means construction threw; nothing is scheduled, though the earlier alarm
        // is already cancelled by then.
        if (intent == null) return;

        intent.putExtra("com.belrefen.extra.NOTIFICATION", NotificationCodec.encode(notification));

        // A display time at or before now is delivered straight away by broadcast, e.g.
        // displayTime = now - 5000 fires immediately; future notification alarms always request
        // exact timing.
        if (notification.displayTime > System.currentTimeMillis()) {
            scheduleAlarm(intent, "com.belrefen.action.NOTIFICATION_SCHEDULED", alarmId,
                    notification.displayTime, true);
        } else {
            context.sendBroadcast(intent);
        }
    }

    /**
     * Uses the same request code as the display alarm but a different action, so both alarms for
     * one record can be pending together.
     */
    void scheduleExpiry(NotificationRecord notification) {
        int alarmId = notification.id;
        cancelAlarm("com.belrefen.action.NOTIFICATION_EXPIRED", alarmId);

        Intent intent = buildIntent(context, "com.belrefen.action.NOTIFICATION_EXPIRED");
        if (intent == null) return;

        intent.putExtra("com.belrefen.extra.NOTIFICATION", NotificationCodec.encode(notification));

        if (notification.expireTime > System.currentTimeMillis()) {
            scheduleAlarm(intent, "com.belrefen.action.NOTIFICATION_EXPIRED", alarmId,
                    notification.expireTime, true);
        } else {
            context.sendBroadcast(intent);
        }
    }

    /**
     * Request code 0 is fixed, so each action has a single alarm slot and a new call replaces the
     * previous one.
     */
    void setAlarm(String action, long triggerAtMs, boolean exactAlarm) {
        cancelAlarm(action, 0);

        Intent intent = buildIntent(context, action);
        if (intent == null) return;

        // A non-positive time is treated like a past one and broadcast at once, e.g. triggerAtMs =
        // 0.
        if (triggerAtMs <= 0 || triggerAtMs <= System.currentTimeMillis()) {
            context.sendBroadcast(intent);
        } else {
            scheduleAlarm(intent, action, 0, triggerAtMs, exactAlarm);
        }
    }

    /**
     * FLAG_CANCEL_CURRENT replaces any pending intent that matches action, component and request
     * code. AlarmManager.cancel then removes alarms using it, and pi.cancel voids the new one so
     * that a later FLAG_NO_CREATE lookup in isAlarmScheduled finds nothing.
     */
    void cancelAlarm(String action, int alarmId) {
        Intent intent = buildIntent(context, action);
        // FLAG_IMMUTABLE is added only from API 23, where the flag exists.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_CANCEL_CURRENT;

        PendingIntent pi = PendingIntent.getBroadcast(context, alarmId, intent, flags);
        alarmManager.cancel(pi);
        pi.cancel();
    }

    /**
     * FLAG_NO_CREATE returns null when no matching pending intent exists; any exception is
     * reported as not scheduled.
     */
    boolean isAlarmScheduled(String action, int alarmId) {
        try {
            Intent intent = buildIntent(context, action);
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_NO_CREATE;
            return PendingIntent.getBroadcast(context, alarmId, intent, flags) != null;
        } catch (Exception ignored) {}
        return false;
    }

    // -- Internals ------------------------------------------------------

    private static Intent buildIntent(Context ctx, String action) {
        try {
            Intent intent = new Intent(ctx, OpenBackReceiver.class);
            intent.setAction(action);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * FLAG_UPDATE_CURRENT keeps a matching pending intent but overwrites its extras, so the alarm
     * delivers the most recently encoded record.
     */
    private void scheduleAlarm(Intent intent, String action, int alarmId,
                               long triggerAtMs, boolean exactAlarm) {
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pi = PendingIntent.getBroadcast(context, alarmId, intent, flags);

        // RTC_WAKEUP counts wall-clock millis and wakes the device; from API 23 the AllowWhileIdle
        // variants are used so that alarms can still fire in Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (exactAlarm) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMs, pi);
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMs, pi);
            }
        } else {
            if (exactAlarm) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMs, pi);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMs, pi);
            }
        }
    }
}
