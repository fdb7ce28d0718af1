/*
 * Produces an AdColony bid token by suspending until AdColony's signal callback fires. Before
 * initialization it returns null at once without contacting AdColony. After initialization,
 * success resumes with the signal, which may itself be null, and failure resumes with null.
 */
package mobi.renreria.adapter.adcolony.core

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonySignalsListener

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import mobi.renreria.sdk.internal.adapter.BidTokenSource

object AdColonyBidTokenSource : BidTokenSource {
    override suspend fun invoke(): String? = suspendCoroutine { continuation ->
        if (!AdColonyBidInitializer.isInitialized) {
            continuation.resume(null)
        } else {
            AdColony.collectSignals(object : AdColonySignalsListener() {
                override fun onSuccess(signal: String?) {
                    continuation.resume(signal)
                }

                override fun onFailure() {
                    continuation.resume(null)
                }
            })
        }
    }
}
