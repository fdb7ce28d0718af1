/*
 * Opens external links in Custom Tabs from the given activity, returning whether an activity
 * resolved the intent.
 */
package mobi.renreria.sdk.internal.common

import android.app.Activity

internal class ExternalLinkHandlerImpl(
    private val activity: Activity,
) : ExternalLinkHandler {
    override fun invoke(uri: String): Boolean = activity.tryStartCustomTabs(uri)
}
