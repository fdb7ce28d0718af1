/*
 * Creates interstitial adapters for the renreria SDK. The create method parses the string
 * placement id into a Long and always returns Success with a new InMobiInterstitial. Library
 * metadata comes from a MetaData delegate built from a fixed string.
 */
package mobi.renreria.adapter.inmobi.interstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object InMobiInterstitialFactory : InterstitialFactory,
    MetaData by MetaData("9.0.9") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        // An id that does not parse falls back to 0. For example, "123" becomes 123L, and "abc"
        // becomes 0L.
        val ad = InMobiInterstitial(
            activity = activity,
            adId = id.toLongOrNull() ?: 0,
            listener = listener
        )
        return Result.Success(ad)
    }
}
