/*
 * Builds a YandexInterstitial from the activity, block id and listener and wraps it in
 * Result.Success, so this factory never returns a failure result.
 */
package mobi.renreria.adapter.yandex.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

/**
 * A singleton whose MetaData is taken from the version string passed here.
 */
object YandexInterstitialFactory : InterstitialFactory, MetaData by MetaData("3.0.0") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener,
    ): Result<Interstitial, String> {
        // The listener goes to the adapter, which calls it from the ad's event callbacks.
        return Result.Success(YandexInterstitial(activity, id, listener))
    }
}
