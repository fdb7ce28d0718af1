/*
 * Produces a bid token from BidManager.getBuyerUid using the stored appContext, and returns null
 * until MintegralInitializer has succeeded.
 */
package mobi.renreria.adapter.mintegral.core

import com.mbridge.msdk.mbbid.out.BidManager
import mobi.renreria.sdk.internal.adapter.BidTokenSource

internal object MintegralBidTokenSource : BidTokenSource {
    override suspend fun invoke(): String? {
        return if (MintegralBidInitializer.isInitialized()) {
            BidManager.getBuyerUid(appContext)
        } else {
            null
        }
    }
}
