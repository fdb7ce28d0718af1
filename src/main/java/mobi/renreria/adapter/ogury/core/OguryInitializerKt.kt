/*
 * Mirrors the IAB TCF consent stored in the app's default shared preferences into Ogury's choice
 * manager. It pushes once at setup and again whenever either TCF key changes.
 */
@file:JvmName("OguryInitializerKt")

package mobi.renreria.adapter.ogury.core

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.ogury.cm.OguryChoiceManagerExternal
import mobi.renreria.sdk.internal.common.AppServiceLocator

private fun updatePrivacy(prefs: SharedPreferences, appContext: Context, assetKey: String) {
    // Only an explicit 1 counts as GDPR applying. A missing key reads as -1, and 0 is also treated
    // as not applying; in both cases an empty consent string is sent.
    val gdprApplies = prefs.getInt("IABTCF_gdprApplies", -1) == 1
    val tcString = if (gdprApplies) prefs.getString("IABTCF_TCString", "") else ""
    OguryChoiceManagerExternal.TcfV2.setConsent(tcString)
}

// SharedPreferences keeps listeners only weakly, so a strong reference is held here
private var prefsListener: OnSharedPreferenceChangeListener? = null

internal fun listenToPrivacyChanges(appContext: Context, assetKey: String) {
    updatePrivacy(
        prefs = AppServiceLocator.defaultSharedPreferences,
        appContext = appContext,
        assetKey = assetKey
    )
    prefsListener = object : OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
            // Other preference keys are ignored. A null key, which Android passes when the
            // preferences are cleared, is ignored too, so no update runs.
            if (key == "IABTCF_gdprApplies" || key == "IABTCF_TCString") {
                updatePrivacy(
                    prefs = prefs,
                    appContext = appContext,
                    assetKey = assetKey
                )
            }
        }
    }
    AppServiceLocator.defaultSharedPreferences.registerOnSharedPreferenceChangeListener(prefsListener)
}
