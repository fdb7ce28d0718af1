@file:JvmName("PrivacyKt")

package mobi.renreria.sdk.internal.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal val PRIVACY_SCOPE: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

internal fun StateFlow<Privacy>.listen(onPrivacyChanged: (Privacy) -> Unit) {
    // The current value is delivered synchronously, before the flow collector starts on the main
    // scope.
    val initialPrivacy = value
    onPrivacyChanged(initialPrivacy)
    // Skips the first emission of the state flow when it is the value already delivered above
    var initialPrivacyFilter: Privacy? = initialPrivacy
    // The filter is cleared after the first emission, so later emissions, even of an identical
    // object, are always delivered.
    onEach { newPrivacy ->
        if (initialPrivacyFilter !== newPrivacy) {
            onPrivacyChanged(newPrivacy)
        }
        initialPrivacyFilter = null
    }.launchIn(PRIVACY_SCOPE)
}
