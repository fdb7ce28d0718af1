/*
 * Builds a ChartboostInterstitial that uses the given id as its Chartboost location, always
 * wrapped in Result.Success and tagged with metadata "8.2.0". The activity and dynamic ids are not
 * used.
 */
package mobi.renreria.adapter.chartboost.interstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object ChartboostInterstitialFactory : InterstitialFactory, MetaData by MetaData("8.2.0") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        return Result.Success(ChartboostInterstitial(id, listener))
    }
}
