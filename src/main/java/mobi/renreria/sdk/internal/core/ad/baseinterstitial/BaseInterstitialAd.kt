/*
 * Declares the contract for an interstitial ad that loads by suspending and also exposes load
 * availability, the last error, impression data, loaded state and destruction.
 */
package mobi.renreria.sdk.internal.core.ad.baseinterstitial

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.suspendable.ImpressionDataProvider
import mobi.renreria.sdk.internal.core.ad.suspendable.LastErrorProvider

interface BaseInterstitialAd : AdLoadOperationAvailability, LastErrorProvider, Destroyable, LoadedAd, ImpressionDataProvider {

    suspend fun load() : Boolean

}
