/*
 * Keeps the local user record (generated username, push token, attributes, compliance flags,
 * update and registration times) in memory and writes the whole record to preferences under "user"
 * after each change. A stored record that is missing or has an empty username is replaced by a new
 * one on construction. registerUser logs lifecycle events through the poll log manager, builds a
 * registration JSON from the record plus app and device details, posts it, and stamps the
 * registration time on a 2xx reply. needsUpdate compares the update and registration times, which
 * setPushToken and registerUser move.
 */
package com.belrefen.manager;

import android.os.Build;

import telephony.AppUtils;
import telephony.LocaleUtils;
import telephony.NumberParser;
import telephony.Preferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.belrefen.helper.ApiClient;
import com.belrefen.model.DebugSettings;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Owns the local user's identity, attributes and registration state.
 *
 * All mutations are persisted to {@link Preferences}.
 */
public final class UserManager {

    // -- Local user model -----------------------------------------------

    private static final class User {
        String    username;
        String    pushToken;
        /**
         * Set at creation and moved only by setPushToken; the attribute and flag setters leave it
         * unchanged.
         */
        long      updateTime;
        /**
         * 0 means never created, 1 means created but not yet registered successfully, and any
         * other value is the epoch millis of the last success.
         */
        long      registrationTime;
        HashMap<String, Object> attributes;
        boolean   coppaCompliant;
        boolean   gdprForgetMe;
        boolean   hipaaCompliant;

        User() {
            this.username         = generateUsername();
            this.updateTime       = System.currentTimeMillis();
            this.attributes       = new HashMap<>();
        }
    }

    // -- Fields ---------------------------------------------------------

    private User user;
    private SdkCore hub;

    // -- Construction ---------------------------------------------------

    UserManager(SdkCore hub) {
        this.hub = hub;
        this.user = hub.prefs.get("user", User.class);

        // A record without a usable username is discarded entirely, which also drops its
        // attributes and flags.
        if (user == null || user.username == null || user.username.length() == 0) {
            user = new User();
        }
    }

    // -- Registration to the backend ------------------------------------

    /**
     * Builds the JSON payload describing this user, device and SDK state,
     * and sends it to the backend, logging each step.
     */
    void registerUser(String ping) {
        Preferences prefs = hub.prefs;
        UrlConfig endpointCfg = hub.endpointManager;
        DebugSettings debug = hub.debugSettings;
        PollLogsManager pollMgr = hub.pollLogsManager;

        // Registration is skipped only when both debug flags are set.
        if (debug.enabled && debug.disableUserRegistration) return;

        try {
            // Setting 1 and persisting before the network call means USER_CREATE is logged once,
            // even if the post then fails.
            if (user.registrationTime == 0) {
                pollMgr.logEvent("USER_CREATE", 10);
                user.registrationTime = 1;
                prefs.put("user", user);
            } else if (needsUpdate()) {
                pollMgr.logEvent("USER_UPDATE", 50);
            }

            // For a brand-new user the payload carries UserRegistration 1, the marker set just
            // above.
            String registrationJson = buildRegistrationJson(ping);

            pollMgr.logEvent("USER_REGISTER", 50);

            int responseCode = endpointCfg.postCreateUser(registrationJson);

            if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                // The stamp is at least the latest updateTime, so needsUpdate stays false until
                // the push token changes again.
                user.registrationTime = System.currentTimeMillis();
                pollMgr.logEvent("USER_REGISTER_SUCCESS", 50);
            } else {
                pollMgr.logEvent("USER_REGISTER_FAIL_" + responseCode, 50);
            }

            // Persisted on both success and failure, so the created marker survives a failed post.
            prefs.put("user", user);

        } catch (Exception e) {
            // The exception message becomes part of the event name; a null message yields
            // "USER_REGISTER_FAIL_null" through string concatenation.
            pollMgr.logEvent("USER_REGISTER_FAIL_" + e.getMessage(), 50);
        }
    }

    /**
     * The poll log upload also calls this, with an empty ping, to fill its UserInfo entry.
     */
    String buildRegistrationJson(String ping) {
        OpenBackNotifier notif = hub.notificationManager;

        JsonObject obj = new JsonObject();
        // A null app code is sent as an empty string; otherwise it is upper-cased with the US
        // locale, independent of the device locale.
        obj.addProperty("AppCode",             hub.appCode != null ? hub.appCode.toUpperCase(Locale.US) : "");
        obj.addProperty("AppName",             AppUtils.getAppName(hub.appContext));
        obj.addProperty("AppPackageName",      AppUtils.getPackageName(hub.appContext));
        obj.addProperty("AppSoftwareVersion",  AppUtils.getVersionName(hub.appContext));
        obj.addProperty("CoppaCompliant",      user.coppaCompliant);
        obj.addProperty("DeviceBrand",         Build.BRAND);
        obj.addProperty("DeviceModel",         Build.MODEL);
        obj.addProperty("GdprForgetMe",        user.gdprForgetMe);
        obj.addProperty("HipaaCompliant",      user.hipaaCompliant);
        obj.addProperty("LanguageIso",         LocaleUtils.getLanguage());
        obj.addProperty("LocaleRegion",        LocaleUtils.getRegion());
        obj.addProperty("NotificationStatus",  notif.areNotificationsEnabled2() ? "ALLOWED" : "BLOCKED");
        obj.addProperty("PhoneOsVersion",      "ANDROID-" + Build.VERSION.RELEASE);
        obj.addProperty("Ping",                ping);
        obj.addProperty("PushEnvironment",     "prod");
        obj.addProperty("PushId",              user.pushToken);
        // Hard-coded framework string; generateUsername uses the same string with its dots
        // removed.
        obj.addProperty("SdkFramework",        "4.1.0");
        obj.addProperty("Username",            user.username);
        obj.addProperty("UserRegistration",    user.registrationTime);

        return obj.toString();
    }

    // -- Attribute management -------------------------------------------

    public Object getAttribute(String key) {
        return user.attributes.get(key);
    }

    /**
     * A null value removes the key, so attributes never hold null through this setter.
     */
    public void setAttribute(String key, Object value) {
        if (value == null) {
            user.attributes.remove(key);
        } else {
            user.attributes.put(key, value);
        }
        hub.prefs.put("user", user);
    }

    /**
     * Null values are kept here as entries, unlike setAttribute; the map is merged, not replaced.
     */
    public void setAttributes(Map<String, Object> attrMap) {
        user.attributes.putAll(attrMap);
        hub.prefs.put("user", user);
    }

    /**
     * Round-tripping through Gson hands back a separate map, so callers cannot change the stored
     * one. Numbers come back as Double, e.g. 5 becomes 5.0. On any failure an empty map is
     * returned.
     */
    public HashMap<String, Object> getAttributes() {
        try {
            String json = new Gson().toJson(user.attributes);
            Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
            return new Gson().fromJson(json, type);
        } catch (Exception ignored) {}
        return new HashMap<>();
    }

    public void clearAttributes() {
        user.attributes = new HashMap<>();
        hub.prefs.put("user", user);
    }

    JsonElement getAttributesJson() {
        return new Gson().toJsonTree(user.attributes);
    }

    // -- Compliance flags -----------------------------------------------

    public void setCoppaCompliant(boolean val) {
        // The compliance setters persist at once but leave updateTime unchanged, so they do not
        // trigger USER_UPDATE.
        user.coppaCompliant = val;
        hub.prefs.put("user", user);
    }

    public boolean isCoppaCompliant() { return user.coppaCompliant; }

    public void setGdprForgetMe(boolean val) {
        user.gdprForgetMe = val;
        hub.prefs.put("user", user);
    }

    public boolean isGdprForgetMe() { return user.gdprForgetMe; }

    public void setHipaaCompliant(boolean val) {
        user.hipaaCompliant = val;
        hub.prefs.put("user", user);
    }

    public boolean isHipaaCompliant() { return user.hipaaCompliant; }

    // -- Push token tracking --------------------------------------------

    void setPushToken(String token) {
        // A null or unchanged token returns early, so no write happens and needsUpdate is not
        // triggered.
        if (token == null || token.equals(user.pushToken)) return;
        user.pushToken = token;
        // Bumping updateTime past registrationTime makes the next registerUser log USER_UPDATE.
        user.updateTime = System.currentTimeMillis();
        hub.prefs.put("user", user);
    }

    String getPushToken() { return user.pushToken; }

    // -- Identity -------------------------------------------------------

    String getUsername() { return user.username; }

    /**
     * Whether the user changed since it was last registered.
     */
    boolean needsUpdate() {
        return user.updateTime > user.registrationTime;
    }

    /**
     * Replaces the user with a fresh one and persists it.
     */
    void resetUser() {
        // The new record has a new username and registrationTime 0, so the next registerUser logs
        // USER_CREATE again.
        user = new User();
        hub.prefs.put("user", user);
    }

    // -- Push token fetch -----------------------------------------------

    void fetchPushToken() {
        // The token arrives through the callback, possibly later; only onSuccess is overridden
        // here.
        ApiClient.requestPushToken(new ApiClient.Callback<String>() {
            @Override
            public void onSuccess(String token) {
                UserManager.this.setPushToken(token);
            }
        });
    }

    // -- Username generation --------------------------------------------

    private static String generateUsername() {
        // The username joins this NumberParser output, the current millis and "410", then
        // lower-cases the result.
        String rand = NumberParser.toBase(9, 1);
        String time = Long.toString(System.currentTimeMillis());
        String ver  = "4.1.0".replace(".", "");
        return (rand + time + ver).toLowerCase(Locale.US);
    }
}
