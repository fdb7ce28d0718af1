/*
 * Supplies the MyTarget bidder token for bid requests, returning null until MyTarget has been
 * initialized.
 */
package mobi.renreria.adapter.mytarget.core

import com.my.target.common.MyTargetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.common.AppServiceLocator

internal object MyTargetBidTokenSource : BidTokenSource {

    private var token: String? = null

    override suspend fun invoke(): String? {
        if (!MyTargetBidInitializer.isInitialized) return null

        // A non-null token is kept in memory after the first fetch on the IO dispatcher, while a
        // null result is fetched again on the next call.
        return token ?: withContext(Dispatchers.IO) {
            token = MyTargetManager.getBidderToken(AppServiceLocator.appContext)
            token
        }
    }
}
