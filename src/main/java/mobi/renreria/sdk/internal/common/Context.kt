/*
 * Adds context helpers that convert between dp and px with the current screen density and open a
 * URL in Custom Tabs, reporting whether an activity can handle it.
 */
package mobi.renreria.sdk.internal.common

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Missing resources or display metrics fall back to density 1, leaving values unchanged.
 */
internal fun Context.dpToPx(dp: Int) =
    dpToPx(dp, density = resources?.displayMetrics?.density ?: 1F)

internal fun Context.pxToDp(px: Int) =
    pxToDp(px, density = resources?.displayMetrics?.density ?: 1F)

/**
 * Try start custom tabs
 * @param uri url
 * @return true if an activity resolves the launched intent, false on any failure
 * */
internal fun Context.tryStartCustomTabs(uri: String): Boolean = try {
    // The URL is launched before resolution is checked; any exception during launch, such as no
    // activity to handle it, makes the function return false.
    CustomTabsIntent.Builder()
        .enableUrlBarHiding()
        .build()
        .apply { launchUrl(this@tryStartCustomTabs, Uri.parse(uri)) }
        .intent
        .isActivityResolved(this@tryStartCustomTabs)
} catch (e: Exception) {
    false
}

private fun Intent?.isActivityResolved(context: Context?) =
    context?.packageManager?.run {
        val currentIntent = this@isActivityResolved
        currentIntent != null && resolveActivity(
            currentIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        ) != null
    } ?: false
