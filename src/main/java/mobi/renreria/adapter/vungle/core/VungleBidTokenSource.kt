/*
 * Supplies a bid token by asking the Vungle SDK for its available tokens, but only once the SDK
 * reports being initialized.
 */
package mobi.renreria.adapter.vungle.core

import com.vungle.warren.Vungle

import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.common.AppServiceLocator

internal object VungleBidTokenSource : BidTokenSource {

    override suspend operator fun invoke(): String? =
        if (VungleBidInitializer.isInitialized) {
            Vungle.getAvailableBidTokens(AppServiceLocator.appContext, 10)
        } else {
            // Before initialization there is no token, so callers get null.
            null
        }
}
