/*
 * Supplies the Audience Network bidder token, or null while the SDK is not yet initialized.
 */
package mobi.renreria.adapter.fb.core

import com.facebook.ads.BidderTokenProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.internal.adapter.BidTokenSource

internal object FBBidTokenSource : BidTokenSource {

    private var token: String? = null

    override suspend operator fun invoke(): String? {
        if (!FBBidInitializer.isInitialized()) {
            return null
        }
        // Only a non-null token is kept. A failed fetch is tried again on the next call, and a
        // fetched token is reused for every later call.
        if (token == null) {
            token = getToken()
        }
        return token
    }

    /**
     * Runs the blocking token lookup on the IO dispatcher. Any Throwable becomes a null token.
     */
    private suspend fun getToken() = withContext(
        context = Dispatchers.IO,
        block = {
            try {
                BidderTokenProvider.getBidderToken(appContext)
            } catch (e: Throwable) {
                return@withContext null
            }
        }
    )
}
