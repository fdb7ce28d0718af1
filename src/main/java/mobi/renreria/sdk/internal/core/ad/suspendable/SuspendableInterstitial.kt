/*
 * Describes an interstitial that loads by suspending and reports its lifecycle through a shared
 * event flow, combining the availability, last-error, destroy, loaded-ad and impression-data
 * contracts.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import kotlinx.coroutines.flow.SharedFlow
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.core.ad.LoadedAd

internal interface SuspendableInterstitial : AdLoadOperationAvailability, LastErrorProvider,
    Destroyable, LoadedAd, ImpressionDataProvider {
    val event: SharedFlow<SuspendableInterstitialEvent>
    suspend fun load(): Boolean
    fun show()
}
