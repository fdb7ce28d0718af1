package com.belrefen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import telephony.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belrefen.manager.SdkCore;
import com.belrefen.model.AppInboxMessage;
import com.belrefen.model.Command;
import com.belrefen.model.Trigger;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The entry-point for the OpenBack Android SDK.
 */
@SuppressWarnings("unused")
public final class OpenBack {

    private static final String TAG = "OpenBack";

    /**
     * All members are static, so creating an instance is refused outright.
     */
    private OpenBack() {
        // Prevent constructor
        throw new UnsupportedOperationException();
    }
    /**
     * The version string of this SDK build.
     */
    public static final String SDK_VERSION = "4.1.0";
    /**
     * The minimum API level on Android that is supported by the SDK.
     */
    public static final int ANDROID_MIN_SDK_SUPPORT = 19;
    /**
     * Constants to identify which custom segment value to set or retrieve with {@link OpenBack#setCustomSegment(int, Object)} and {@link OpenBack#getCustomSegment(int)}.
     */
    public static final int CUSTOM_SEGMENT_1 = 1;
    /**
     * Segment indices are 1 to 10, not 0-based.
     */
    public static final int CUSTOM_SEGMENT_2 = 2;
    public static final int CUSTOM_SEGMENT_3 = 3;
    public static final int CUSTOM_SEGMENT_4 = 4;
    public static final int CUSTOM_SEGMENT_5 = 5;
    public static final int CUSTOM_SEGMENT_6 = 6;
    public static final int CUSTOM_SEGMENT_7 = 7;
    public static final int CUSTOM_SEGMENT_8 = 8;
    public static final int CUSTOM_SEGMENT_9 = 9;
    public static final int CUSTOM_SEGMENT_10 = 10;
    /**
     * Delay value for an event meaning that the default delay should be used.
     */
    public static final long EVENT_DELAY_MESSAGE_DEFAULT = -1;
    /**
     * Constants related to the receiver {@link BroadcastReceiver} and the action {@link OpenBack#APP_INBOX_ACTION}.
     */
    public static final String APP_INBOX_ACTION = "com.belrefen.action.APP_INBOX_ACTION";
    /**
     * Extras carried by the APP_INBOX_ACTION broadcast.
     */
    public static final String APP_INBOX_UNREAD_EXTRA = "com.belrefen.extra.APP_INBOX_UNREAD_EXTRA";
    public static final String APP_INBOX_EVENT_EXTRA = "com.belrefen.extra.APP_INBOX_EVENT_EXTRA";
    /**
     * Values for APP_INBOX_EVENT_EXTRA naming which inbox change occurred.
     */
    public static final String APP_INBOX_MESSAGE_ADDED = "AppInboxMessageAdded";
    public static final String APP_INBOX_MESSAGE_EXPIRED = "AppInboxMessageExpired";
    public static final String APP_INBOX_MESSAGE_READ = "AppInboxMessageRead";
    /**
     * Available log level for the debug.
     */
    public static final int LOG_LEVEL_VERBOSE = 0;
    /**
     * Levels rise with severity; higher values keep only the more severe messages.
     */
    public static final int LOG_LEVEL_DEBUG = 1;
    public static final int LOG_LEVEL_INFO = 2;
    public static final int LOG_LEVEL_WARN = 3;
    public static final int LOG_LEVEL_ERROR = 4;
    public static final int LOG_LEVEL_NONE = 5;
    /**
     * String keys used to identify some common information.
     */
    public static final String USER_PHONE_NUMBER = "phoneNumber";
    /**
     * Attribute keys for setAttribute and getAttribute.
     */
    public static final String USER_EMAIL = "emailAddress";
    public static final String USER_TITLE = "title";
    public static final String USER_FIRST_NAME = "firstName";
    public static final String USER_SURNAME = "surname";
    public static final String USER_DATE_OF_BIRTH = "dateOfBirth";
    public static final String USER_AGE = "age";
    public static final String USER_GENDER = "gender";
    public static final String USER_ADDRESS_LINE_1 = "addressLine1";
    public static final String USER_ADDRESS_LINE_2 = "addressLine2";
    public static final String USER_POST_CODE = "postCode";
    public static final String USER_CITY = "city";
    public static final String USER_COUNTRY_CODE = "countryCode";
    public static final String USER_COUNTRY = "country";
    public static final String USER_PROFESSION = "profession";
    public static final String USER_OPT_IN_UPDATES = "optInUpdates";
    public static final String USER_IDENTITY_1 = "identity1";
    public static final String USER_IDENTITY_2 = "identity2";
    public static final String USER_IDENTITY_3 = "identity3";
    public static final String USER_IDENTITY_4 = "identity4";
    public static final String USER_IDENTITY_5 = "identity5";
    public static final String USER_STATE = "state";
    public static final String USER_ADVERTISING_ID = "advertisingId";
    /* Reserved extra key for OpenBack payloads. */
    public static final String OPENBACK_PAYLOAD_EXTRA = "OPENBACK_PAYLOAD";
    /**
     * Reserved extra names; apps should not use them for their own extras.
     */
    public static final String OPENBACK_TO_FRONT_EXTRA = "OPENBACK_TO_FRONT";

    /* ====================================================================== */

    /* Get the current log level. */
    public static int getDebugLogLevel() {
        // Returns the shared Logger level, so it reflects changes made anywhere in the process.
        return Logger.logLevel;
    }

    /* Set the current log level. */
    public static void setDebugLogLevel(final int logLevel) {
        // The value is stored as given with no range check; the LOG_LEVEL_ constants run from 0
        // (verbose) to 5 (none).
        Logger.logLevel = logLevel;
    }

    /**
     * Initialize the OpenBack SDK on Android.
     *
     * @param application The context initializing the SDK; its application context is used.
     */
    public static void initialize(final Context application) {
        // The application context is kept instead of the caller's context, so passing an Activity
        // does not tie the SDK to it.
        SdkCore.initialize(application.getApplicationContext());
    }

    /**
     * Check if the OpenBack SDK has started.
     *
     * @return {@code true} if the OpenBack SDK has started.
     */
    public static boolean isStarted() {
        return SdkCore.getInstance().isRunning();
    }

    /**
     * Start the OpenBack SDK.
     *
     * @return {@code true} if successful; {@code false} otherwise.
     */
    public static boolean start() {
        // Returns whether starting succeeded.
        return SdkCore.getInstance().start();
    }

    /**
     * Stop the OpenBack SDK.
     *
     * @return {@code true} if successful; {@code false} if could not stop.
     */
    public static boolean stop() {
        // Returns whether stopping succeeded.
        return SdkCore.getInstance().stop();
    }

    /* ====================================================================== */

    /**
     * Check if the library auto-start is enabled.
     *
     * @return {@code true} if enabled.
     */
    public static boolean isAutoStartEnabled() {
        return SdkCore.getInstance().isAutoStart();
    }

    /**
     * Set if the library starts automatically.
     *
     * @param autoStart When {@code true} the library will start with the application automatically
     */
    public static void setAutoStart(final boolean autoStart) {
        // The setting is stored by the core and takes effect with the next application start.
        SdkCore.getInstance().setAutoStart(autoStart);
    }

    /* ====================================================================== */

    /**
     * Check if COPPA compliance is enabled.
     *
     * @return {@code true} if enabled.
     */
    public static boolean isCOPPACompliant() {
        return SdkCore.getUserManager().isCoppaCompliant();
    }

    /**
     * Enable or disable the COPPA compliance.
     *
     * @param enable {@code true} to enable; {@code false} to disable.
     */
    public static void setCOPPACompliant(final boolean enable) {
        // Stored by the user manager, with the other privacy flags.
        SdkCore.getUserManager().setCoppaCompliant(enable);
    }

    /**
     * Check if GDPR "forget me" is enabled.
     *
     * @return {@code true} if enabled.
     */
    public static boolean isGDPRForgetUserEnabled() {
        return SdkCore.getUserManager().isGdprForgetUser();
    }

    /**
     * Enable or disable the GDPR compliance for "forget me" rights.
     *
     * @param enable {@code true} to enable; {@code false} to disable.
     */
    public static void setGDPRForgetUser(final boolean enable) {
        // Stored by the user manager, alongside the COPPA and HIPAA flags.
        SdkCore.getUserManager().setGdprForgetUser(enable);
    }

    /**
     * Check if HIPAA compliance is enabled.
     *
     * @return {@code true} if enabled.
     */
    public static boolean isHIPAACompliant() {
        return SdkCore.getUserManager().isHipaaCompliant();
    }

    /**
     * Enable or disable the HIPAA compliance.
     *
     * @param enable {@code true} to enable; {@code false} to disable.
     */
    public static void setHIPAACompliant(final boolean enable) {
        // Stored by the user manager, with the other privacy flags.
        SdkCore.getUserManager().setHipaaCompliant(enable);
    }

    /* ====================================================================== */

    /**
     * Get your app code.
     *
     * @return The app code.
     */
    @NonNull
    public static String getAppCode() {
        return SdkCore.getInstance().getAppCode();
    }

    /**
     * Set your app code.
     *
     * @param appCode The app code.
     */
    public static void setAppCode(@NonNull final String appCode) {
        // The app code is stored by the core and must not be null.
        SdkCore.getInstance().setAppCode(appCode);
    }

    /* ====================================================================== */

    /**
     * Reload all the campaigns from the server. Does nothing if the SDK has not started.
     */
    public static void reloadMessagesNow() {
        // Reload is only queued while running; a call before start is logged and dropped, not
        // deferred.
        if (isStarted()) {
            Logger.debug("[OpenBack] Reloading messages from server now...");
            SdkCore.getInstance().sendCommand(new Command("campaigns_load"));
        } else {
            Logger.debug("[OpenBack] Not started");
        }
    }

    /**
     * Make an immediate check of the campaigns. Does nothing if the SDK has not started.
     */
    public static void checkMessagesNow() {
        // As with reload, a check requested before start is dropped rather than queued for later.
        if (isStarted()) {
            Logger.debug("[OpenBack] Checking messages now...");
            SdkCore.getInstance().sendCommand(new Command("campaigns_check"));
        } else {
            Logger.debug("[OpenBack] Not started");
        }
    }

    /**
     * Check if there is at least one message loaded.
     *
     * @return {@code true} if at least one message loaded.
     */
    public static boolean areMessagesLoaded() {
        // True only once the message manager holds at least one message; a count of zero means
        // none are loaded yet.
        return SdkCore.getMessageManager().getCount() > 0;
    }

    /* ====================================================================== */

    /**
     * Set a user attribute with a key and an object value.
     *
     * @param key   The key representing an attribute.
     * @param value The value of the attribute {@code key}.
     */
    public static void setAttribute(@NonNull final String key, @Nullable final Object value) {
        // A null value is passed on as is.
        SdkCore.getUserManager().setAttribute(key, value);
    }

    /**
     * Set the user attributes by a set of keys and values.
     *
     * @param attributes The map of keys and values of type object representing the attributes.
     */
    public static void setAttributes(@NonNull final Map<String, Object> attributes) {
        // The whole map is passed to the user manager in one call.
        SdkCore.getUserManager().setAttributes(attributes);
    }

    /**
     * Remove all user attributes.
     */
    public static void removeAllAttributes() {
        SdkCore.getUserManager().removeAllAttributes();
    }

    /**
     * Get all properties of the user as a map with key and objects.
     *
     * @return A Map with keys and objects.
     */
    @NonNull
    public static Map<String, Object> getAllAttributes() {
        return SdkCore.getUserManager().getAllAttributes();
    }

    /**
     * Get a user attribute by its key.
     *
     * @param key The key representing the attribute.
     * @return The object attribute associated to the key.
     */
    @Nullable
    public static Object getAttribute(@NonNull final String key) {
        return SdkCore.getUserManager().getAttribute(key);
    }

    /**
     * Get a user attribute as string by its key. If the value is not a string {@code null} is returned.
     *
     * @param key The key representing the attribute.
     * @return The string attribute associated to the key; {@code null} if not a string.
     */
    @Nullable
    public static String getAttributeAsString(@NonNull final String key) {
        final Object value = SdkCore.getUserManager().getAttribute(key);
        // A value of any other type, such as a number, returns null rather than its string form.
        return value instanceof String ? (String) value : null;
    }

    /**
     * Get a user attribute as long by its key. If the value is not a long {@code 0} is returned.
     *
     * @param key The key representing the attribute.
     * @return The long attribute associated to the key; {@code 0} if not a long.
     */
    public static long getAttributeAsLong(@NonNull final String key) {
        final Object value = SdkCore.getUserManager().getAttribute(key);
        // Only a boxed Long matches; an Integer or Double stored under the key also yields 0, so 0
        // cannot tell a missing key from a stored zero.
        return value instanceof Long ? (Long) value : 0;
    }

    /**
     * Get a user attribute as double by its key. If the value is not a double {@code 0} is returned.
     *
     * @param key The key representing the attribute.
     * @return The double attribute associated to the key; {@code 0} if not a double.
     */
    public static double getAttributeAsDouble(@NonNull final String key) {
        final Object value = SdkCore.getUserManager().getAttribute(key);
        // Only a boxed Double matches; a Long or Float value also returns 0, the same as a missing
        // key.
        return value instanceof Double ? (Double) value : 0;
    }

    /* ====================================================================== */

    /**
     * Set a custom segment value. If the value was set, a campaign check is requested.
     *
     * @param index The index of the custom segment to set. Use {@code CUSTOM_SEGMENT_X} to get the right value.
     * @param value The value of the custom segment.
     * @return {@code true} if the value was correctly set; {@code false} otherwise.
     * @see OpenBack#CUSTOM_SEGMENT_1
     * @see OpenBack#CUSTOM_SEGMENT_2
     * @see OpenBack#CUSTOM_SEGMENT_3
     */
    public static boolean setCustomSegment(int index, @Nullable final Object value) {
        // Logged before the set is attempted, so this line appears even when the set fails.
        Logger.debug("[OpenBack] Set custom segment " + index + " to " + value);
        // A campaign check is queued only when the segment manager reports the value as set, so a
        // rejected index or value causes no check.
        final boolean res = SdkCore.getSegmentManager().setCustomSegment(index, value);
        if (res) {
            SdkCore.getInstance().sendCommand(new Command("campaigns_check"));
        }
        return res;
    }

    /**
     * Get a custom segment value by its index.
     *
     * @param index The index of the custom segment. Use {@code CUSTOM_SEGMENT_X} to get the right value.
     * @return The current custom segment object associated with the {@code index} or {@code null}.
     * @see OpenBack#CUSTOM_SEGMENT_1
     * @see OpenBack#CUSTOM_SEGMENT_2
     * @see OpenBack#CUSTOM_SEGMENT_3
     */
    @Nullable
    public static Object getCustomSegment(int index) {
        Logger.debug("[OpenBack] Get custom segment " + index);
        return SdkCore.getSegmentManager().getCustomSegment(index);
    }

    /**
     * Get a custom segment value, in case that is Double type, associated to an {@code index}.
     *
     * @param index The index of the custom segment.
     * @return The current custom segment double value associated with the {@code index}; {@code 0} in case the value is not found or not correct type.
     * @see OpenBack#CUSTOM_SEGMENT_1
     * @see OpenBack#CUSTOM_SEGMENT_2
     * @see OpenBack#CUSTOM_SEGMENT_3
     */
    public static double getCustomSegmentAsDouble(int index) {
        Logger.debug("[OpenBack] Get custom segment " + index);
        final Object value = SdkCore.getSegmentManager().getCustomSegment(index);
        // The cast unboxes a Double; any other type, or no value, gives 0, so a stored 0.0 and an
        // absent segment look the same.
        return value instanceof Double ? (double) value : 0;
    }

    /**
     * Get a custom segment value, in case that is Long type, associated to an {@code index}.
     *
     * @param index The index of the custom segment.
     * @return The current custom segment long value associated with the {@code index}; {@code 0} in case the value is not found or not correct type.
     * @see OpenBack#CUSTOM_SEGMENT_1
     * @see OpenBack#CUSTOM_SEGMENT_2
     * @see OpenBack#CUSTOM_SEGMENT_3
     */
    public static long getCustomSegmentAsLong(int index) {
        Logger.debug("[OpenBack] Get custom segment " + index);
        final Object value = SdkCore.getSegmentManager().getCustomSegment(index);
        // Only a boxed Long passes; an Integer segment value also returns 0.
        return value instanceof Long ? (long) value : 0;
    }

    /**
     * Get a custom segment value, in case that is String type, associated to an {@code index}.
     *
     * @param index The index of the custom segment.
     * @return The current custom segment string value associated with the {@code index}; {@code null} in case the value is not found or not correct type.
     * @see OpenBack#CUSTOM_SEGMENT_1
     * @see OpenBack#CUSTOM_SEGMENT_2
     * @see OpenBack#CUSTOM_SEGMENT_3
     */
    @Nullable
    public static String getCustomSegmentAsString(int index) {
        Logger.debug("[OpenBack] Get custom segment " + index);
        final Object value = SdkCore.getSegmentManager().getCustomSegment(index);
        // Non-string values return null, the same as an unset segment.
        return value instanceof String ? (String) value : null;
    }

    /**
     * Remove all the custom segment values.
     */
    public static void removeAllCustomSegments() {
        Logger.debug("[OpenBack] Remove all custom segments");
        SdkCore.getSegmentManager().removeAllCustomSegments();
    }

    /* ====================================================================== */

    /**
     * Subscribe to a topic.
     *
     * @param topic The topic to subscribe to.
     * @return {@code true} if the topic is not subscribed yet once the request is sent; {@code false} otherwise.
     */
    public static boolean subscribeToTopic(@NonNull final String topic) {
        Logger.debug("[OpenBack] Subscribe to topic: " + topic);
        final Command command = new Command("topics_add");
        final JsonArray array = new JsonArray(1);
        array.add(topic);
        final JsonObject obj = new JsonObject();
        obj.add("topics", array);
        command.params = obj.toString();
        SdkCore.getInstance().sendCommand(command);
        // The result is computed after the command is handed off, so it reflects the subscription
        // state at that moment and not the outcome of the request; true means the topic was not
        // yet listed as subscribed.
        return !SdkCore.getMessageManager().isTopicSubscribed(topic);
    }

    /**
     * Subscribe to a list of topics.
     *
     * @param topics The list of topic to subscribe to.
     * @return Always {@code true}.
     */
    public static boolean subscribeToTopics(@NonNull final List<String> topics) {
        // Unlike unsubscribeFromTopics, an empty list is still sent, as a topics_add command whose
        // topics array is empty.
        Logger.debug("[OpenBack] Subscribe to topics: " + TextUtils.join(", ", topics));
        final Command command = new Command("topics_add");
        final JsonArray array = new JsonArray(topics.size());
        for (final String t : topics) {
            array.add(t);
        }
        final JsonObject obj = new JsonObject();
        obj.add("topics", array);
        command.params = obj.toString();
        SdkCore.getInstance().sendCommand(command);
        return true;
    }

    /**
     * Unsubscribe from a topic.
     *
     * @param topic The topic to unsubscribe from.
     * @return {@code true} if the topic is subscribed once the request is sent; {@code false} otherwise.
     */
    public static boolean unsubscribeFromTopic(@NonNull final String topic) {
        Logger.debug("[OpenBack] Unsubscribe from topic: " + topic);
        final Command command = new Command("topics_remove");
        final JsonArray array = new JsonArray(1);
        array.add(topic);
        final JsonObject obj = new JsonObject();
        obj.add("topics", array);
        command.params = obj.toString();
        SdkCore.getInstance().sendCommand(command);
        // Mirror of subscribeToTopic: true means the topic was still listed as subscribed when the
        // remove request was handed off, not that the removal succeeded.
        return SdkCore.getMessageManager().isTopicSubscribed(topic);
    }

    /**
     * Unsubscribe from a list of topics. Nothing is sent for an empty list.
     *
     * @param topics The list of topic to unsubscribe from.
     * @return Always {@code true}.
     */
    public static boolean unsubscribeFromTopics(@NonNull final List<String> topics) {
        // An empty list is skipped so that it never turns into a parameterless topics_remove,
        // which would mean removing all topics.
        if (topics.size() > 0 ) {
            Logger.debug("[OpenBack] Unsubscribe to topics: " + TextUtils.join(", ", topics));
            final Command command = new Command("topics_remove");
            final JsonArray array = new JsonArray(topics.size());
            for (final String t : topics) {
                array.add(t);
            }
            final JsonObject obj = new JsonObject();
            obj.add("topics", array);
            command.params = obj.toString();
            SdkCore.getInstance().sendCommand(command);
        }
        return true;
    }

    /**
     * Unsubscribe from all existing topics.
     *
     * @return Always {@code true}.
     */
    public static boolean unsubscribeFromAllTopics() {
        Logger.debug("[OpenBack] Unsubscribe from all topics");
        // No params are set here, unlike the single and list removals; a topics_remove command
        // with no topic list is what requests removal of every topic.
        final Command command = new Command("topics_remove");
        SdkCore.getInstance().sendCommand(command);
        return true;
    }

    /**
     * Check if a given topic is subscribed.
     *
     * @param topic The topic to be checked.
     * @return {@code true} if the device is already subscribed to the topic; {@code false} otherwise.
     */
    public static boolean isSubscribedToTopic(@NonNull final String topic) {
        return SdkCore.getMessageManager().isTopicSubscribed(topic);
    }

    /**
     * Get the list of all the subscribed topics.
     *
     * @return An unmodifiable {@code List<String>} of the topics.
     */
    @NonNull
    public static List<String> getSubscribedTopics() {
        // Wrapped so callers cannot change the list; the underlying list is still owned by the
        // message manager.
        return Collections.unmodifiableList(SdkCore.getMessageManager().getTopics());
    }

    /* ====================================================================== */

    /**
     * Log an event for the user.
     *
     * @param event      The name of the event.
     * @param properties The map with key as a string and any kind of value for the event properties, sent as JSON.
     */
    public static void logEvent(@NonNull final String event, @Nullable final Map<String, Object> properties) {
        // Empty names are rejected before any trigger is built, so nothing is sent for them.
        if (event.isEmpty()) {
            Logger.error("[OpenBack] Event must be set and not be empty!");
            return;
        }
        Logger.debug("[OpenBack] Log event " + event);
        final Trigger trigger = new Trigger("event_log_event");
        trigger.extra = event;
        // With no properties the note is the empty string rather than null, so the event is still
        // sent without properties.
        String content = "";
        if (properties != null) {
            Gson gson = new Gson();
            // Properties are serialized to a JSON object, for example {"level":3} for a map of
            // level to 3.
            content = gson.toJson(properties);
        }
        trigger.note = content;
        SdkCore.getInstance().sendEvent(trigger);
    }

    /**
     * Signal an event with a delay.
     *
     * @param event The name of the event.
     * @param delay The delay, or {@code EVENT_DELAY_MESSAGE_DEFAULT} for the default delay.
     */
    public static void signalEvent(@NonNull final String event, long delay) {
        if (event.isEmpty()) {
            Logger.error("[OpenBack] Event must be set and not be empty!");
            return;
        }
        Logger.debug("[OpenBack] Signal event " + event + " with delay " + delay);
        final Trigger trigger = new Trigger("event_signal");
        trigger.signal = event;
        // A delay of EVENT_DELAY_MESSAGE_DEFAULT, -1, asks for the default delay; the value is
        // passed through unchanged.
        trigger.delay = delay;
        SdkCore.getInstance().sendEvent(trigger);
    }

    /**
     * Cancel an event.
     *
     * @param event The name of the event.
     */
    public static void cancelEvent(@NonNull final String event) {
        if (event.isEmpty()) {
            Logger.error("[OpenBack] Event must be set and not be empty!");
            return;
        }
        Logger.debug("[OpenBack] Cancel event " + event);
        final Trigger trigger = new Trigger("event_cancel");
        // The event is matched by name through the signal field, the same field signalEvent sets,
        // so the name must equal the one signalled.
        trigger.signal = event;
        SdkCore.getInstance().sendEvent(trigger);
    }

    /* ====================================================================== */


    /**
     * Send a Goal event with a name, a step and a value.
     *
     * @param goal     The name of the goal; cannot be {@code null} or an empty String.
     * @param step     The step for the goal.
     * @param quantity The value for the goal.
     * @return {@code true} if the event is sent; {@code false} if the goal is empty.
     */
    public static boolean logGoal(String goal, int step, double quantity) {
        // Only the empty string is rejected here; the goal is sent as is otherwise.
        if (goal.isEmpty()) {
            Logger.error("[OpenBack] Goal must be set and not be empty!");
            return false;
        }
        Logger.debug("[OpenBack] Log goal `" + goal + "` with step " + step + " and value " + quantity);
        final Command command = new Command("goal_log");
        final JsonObject obj = new JsonObject();
        obj.addProperty("goal", goal);
        obj.addProperty("step", step);
        // The params look like {"goal":"purchase","step":1,"value":9.99}, with step as an integer
        // and value as a double.
        obj.addProperty("value", quantity);
        command.params = obj.toString();
        SdkCore.getInstance().sendCommand(command);
        return true;
    }

    /**
     * Send a Goal event with a name, a step, a value and a currency.
     *
     * @param goal     The name of the goal; cannot be {@code null} or an empty String.
     * @param step     The step for the goal.
     * @param quantity The value for the goal.
     * @param currency The currency of the value.
     * @return {@code true} if the event is sent; {@code false} if the goal is empty.
     */
    public static boolean logGoal(String goal, int step, double quantity, String currency) {
        if (goal.isEmpty()) {
            Logger.error("[OpenBack] Goal must be set and not be empty!");
            return false;
        }
        Logger.debug("[OpenBack] Log goal `" + goal + "` with step " + step + " and value " + quantity + " " + currency);
        final Command command = new Command("goal_log");
        final JsonObject obj = new JsonObject();
        obj.addProperty("goal", goal);
        obj.addProperty("step", step);
        obj.addProperty("value", quantity);
        // Same payload as the three-argument form plus a currency field, for example
        // "currency":"EUR".
        obj.addProperty("currency", currency);
        command.params = obj.toString();
        SdkCore.getInstance().sendCommand(command);
        return true;
    }

    /* Reset all the OpenBack data of the SDK. */
    public static void resetAll() {
        Logger.debug("[OpenBack] Resetting all data");
        // The reset is queued as a command, so it happens asynchronously after this returns.
        SdkCore.getInstance().sendCommand(new Command("openback_reset"));
    }

    /* ====================================================================== */

    /**
     * Set the Firebase FCM Token value.
     *
     * @param token The new token. Can be null.
     */
    public static void refreshFcmToken(@Nullable final String token) {
        Logger.info("Refresh firebase token to: " + token);
        final Command command = new Command("firebase_token");
        // The token is passed as the raw params string, not wrapped in JSON, and may be null.
        command.params = token;
        SdkCore.getInstance().sendCommand(command);
    }

    /**
     * Handle a message received from Firebase Cloud Message (FCM).
     * An attempt is made to identify if the message is from OpenBack.
     *
     * @param data A {@code Map<String, String>} containing the data element of the FCM message.
     * @return {@code true} if the message are from OpenBack or {@code false} if are not.
     */
    public static boolean handleFcmMessage(@NonNull final Map<String, String> data) {
        Logger.info("Handle FCM Message: " + data);
        // Only the "OpenBack" key marks a message as belonging to this SDK; any other map,
        // including an empty one, returns false and nothing is sent.
        String msg = data.get("OpenBack");
        if (msg != null) {
            final SdkCore core = SdkCore.getInstance();
            // One payload can carry several commands; each is forwarded in parsed order, and true
            // is returned even if parsing yields none.
            final List<Command> commands = Command.parseCommands(msg);
            for (final Command cmd : commands) {
                core.sendCommand(cmd);
            }
            return true;
        } else {
            return false;
        }
    }

    /* ====================================================================== */

    /**
     * Get the AppInbox messages, unread and read.
     *
     * @return The list of loaded App Inbox messages.
     */
    @NonNull
    public static List<AppInboxMessage> getAppInboxMessages() {
        // Includes both read and unread messages.
        return SdkCore.getEventManager().getMessages();
    }

    /**
     * Get the AppInbox messages that are already marked as read.
     *
     * @return The list of read AppInbox messages.
     */
    @NonNull
    public static List<AppInboxMessage> getAppInboxReadMessages() {
        return SdkCore.getEventManager().getReadMessages();
    }

    /**
     * Get the AppInbox messages that are not marked as read.
     *
     * @return The list of unread AppInbox messages.
     */
    @NonNull
    public static List<AppInboxMessage> getAppInboxUnreadMessages() {
        return SdkCore.getEventManager().getUnreadMessages();
    }

    /**
     * Get the number of App Inbox Messages, regardless of it unread or read.
     *
     * @return The number of loaded App Inbox messages.
     */
    public static long getAppInboxMessageCount() {
        return SdkCore.getEventManager().getMessageCount();
    }

    /**
     * Get the number of App Inbox Messages, only those which are unmarked as read.
     *
     * @return The number of unread App Inbox messages.
     */
    public static long getAppInboxUnreadMessageCount() {
        return SdkCore.getEventManager().getUnreadMessageCount();
    }

    /**
     * Execute the {@link AppInboxMessage} action.
     *
     * @param msg The {@link AppInboxMessage} to execute the action; cannot be {@code null}.
     * @return {@code true} if the action has been executed or {@code false} otherwise.
     */
    public static boolean executeAppInboxMessage(@NonNull final AppInboxMessage msg) {
        // Returns false when the action could not be run.
        return SdkCore.getEventManager().executeMessage(msg);
    }

    /**
     * Mark the {@link AppInboxMessage} as read.
     *
     * @param msg The {@link AppInboxMessage} to mark as read.
     * @return {@code true} if the message was successfully marked.
     */
    public static boolean markAppInboxMessageAsRead(@NonNull final AppInboxMessage msg) {
        // Returns false when the message could not be marked as read.
        return SdkCore.getEventManager().markMessageAsRead(msg);
    }

    /**
     * Mark a list of {@link AppInboxMessage} as read.
     *
     * @param messages The list of {@link AppInboxMessage} to mark as read.
     * @return {@code true} if the messages were successfully marked.
     */
    public static boolean markAppInboxMessagesAsRead(@NonNull final List<AppInboxMessage> messages) {
        // True only if every message in the list was marked.
        return SdkCore.getEventManager().markMessagesAsRead(messages);
    }

    /**
     * Mark all the {@link AppInboxMessage} loaded as read.
     *
     * @return {@code true} if all the loaded messages were marked as read.
     */
    public static boolean markAllAppInboxMessagesAsRead() {
        // Applies to the loaded messages only.
        return SdkCore.getEventManager().markAllMessagesAsRead();
    }

    /**
     * Remove a single {@link AppInboxMessage}.
     *
     * @param msg The {@link AppInboxMessage} to remove.
     * @return {@code true} if the message was successfully removed.
     */
    public static boolean removeAppInboxMessage(@NonNull final AppInboxMessage msg) {
        return SdkCore.getEventManager().removeMessage(msg);
    }

    /**
     * Remove a list of {@link AppInboxMessage}.
     *
     * @param messages The list of {@link AppInboxMessage} to remove.
     * @return {@code true} if the messages of the list were successfully removed.
     */
    public static boolean removeAppInboxMessages(@NonNull final List<AppInboxMessage> messages) {
        // True only if every listed message was removed.
        return SdkCore.getEventManager().removeMessages(messages);
    }

    /**
     * Remove all the {@link AppInboxMessage} loaded, read and unread.
     *
     * @return {@code true} if all the loaded messages were successfully removed.
     */
    public static boolean removeAllAppInboxMessages() {
        // Removes read and unread messages alike.
        return SdkCore.getEventManager().removeAllMessages();
    }

    /* ====================================================================== */
}
