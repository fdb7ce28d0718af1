/*
 * Banner ad contract where load suspends and reports success, while events and the last error
 * arrive as flows.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import kotlinx.coroutines.flow.SharedFlow

import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.core.ad.LoadedAd

internal interface SuspendableBanner : LastErrorProvider, Destroyable, LoadedAd, ImpressionDataProvider {

  suspend fun load(): Boolean

  val event: SharedFlow<SuspendableBannerEvent>
}
