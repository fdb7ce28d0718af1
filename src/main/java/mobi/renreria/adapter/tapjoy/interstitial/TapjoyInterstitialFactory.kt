/*
 * Factory whose create always returns a successful Result wrapping a new TapjoyInterstitial built
 * from the id and listener; activity and dynamicIds are ignored, and MetaData is delegated to an
 * instance built from a fixed string.
 */
package mobi.renreria.adapter.tapjoy.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object TapjoyInterstitialFactory : InterstitialFactory,
    MetaData by MetaData("12.8.0") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        return Result.Success(TapjoyInterstitial(id, listener))
    }
}
