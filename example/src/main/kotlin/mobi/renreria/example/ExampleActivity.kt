/*
 * Lays out a text area that fills the screen and sets privacy, a user id and an impression-revenue
 * listener on Renreria. It then initializes the SDK and starts the ads only if initialization
 * succeeds. startAds chains the ads through Printer callbacks. The interstitial shows itself when
 * loaded, and hiding it starts the rewarded load. The rewarded ad shows when loaded, and hiding it
 * finishes the activity. The two lateinit fields let those callbacks reach the ads, and both are
 * assigned before the first load starts.
 */
package mobi.renreria.example

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import mobi.renreria.sdk.publisher.BannerListener
import mobi.renreria.sdk.publisher.InterstitialListener
import mobi.renreria.sdk.publisher.Renreria
import mobi.renreria.sdk.publisher.RenreriaAd
import mobi.renreria.sdk.publisher.RenreriaAdError
import mobi.renreria.sdk.publisher.RenreriaILRDListener
import mobi.renreria.sdk.publisher.RenreriaImpressionData
import mobi.renreria.sdk.publisher.RenreriaInitializationListener
import mobi.renreria.sdk.publisher.RenreriaInterstitialAd
import mobi.renreria.sdk.publisher.RenreriaPrivacy
import mobi.renreria.sdk.publisher.RenreriaRewardedAd
import mobi.renreria.sdk.publisher.RewardedInterstitialListener

/**
 * A host app's screen using the SDK: it initializes Renreria, places a banner at its bottom, loads
 * and shows an interstitial and, once that is closed, a rewarded ad, and finishes after the
 * rewarded ad. It prints every callback, reward and impression-level revenue record.
 */
class ExampleActivity : Activity() {
    /**
     * Read by its own onLoaded callback; it is assigned before interstitial.load() runs, so the
     * callback finds it set.
     */
    private lateinit var interstitial: RenreriaInterstitialAd
    /**
     * Read by the interstitial's onHidden callback; it is assigned before the interstitial is
     * loaded, so it is set by the time that ad can be hidden.
     */
    private lateinit var rewarded: RenreriaRewardedAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Height 0 with weight 1 gives the text all the space left, so the banner appended later
        // keeps its own height at the bottom.
        screen.addView(TextView(this).apply { text = "Level 1" }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        setContentView(screen)

        Renreria.setPrivacy(
            RenreriaPrivacy.Builder().GDPRConsent(true).CCPADoNotSell(false).underAgeOfConsent(false).build()
        )
        Renreria.setUserId("player-1")
        Renreria.setILRDListener(object : RenreriaILRDListener {
            override fun onRenreriaILRDImpressionLoad(impressionData: RenreriaImpressionData) =
                printIlrd("load", impressionData)

            override fun onRenreriaILRDImpressionShow(impressionData: RenreriaImpressionData) =
                printIlrd("show", impressionData)
        })
        // Only a true isInitialized starts the ads; on failure the message is printed and the
        // screen keeps just the text.
        Renreria.initialize(this, "example-api-key", "example-access-key", object : RenreriaInitializationListener {
            override fun onRenreriaInitializationStatus(isInitialized: Boolean, message: String) {
                println("initialize: isInitialized=$isInitialized message=\"$message\"")
                if (isInitialized) startAds(screen)
            }
        })
    }

    /**
     * The banner goes below the game; the interstitial is shown as soon as it has loaded, the
     * rewarded ad once the interstitial is closed, and the screen finishes after the rewarded ad.
     */
    private fun startAds(screen: LinearLayout) {
        val banner = Renreria.createBanner(this, "home_banner")
        banner.setListener(Printer("banner home_banner"))
        // Appended after the weighted text, so the banner sits below it.
        screen.addView(banner, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        interstitial = Renreria.createInterstitial(
            this, "level_end",
            Printer("interstitial level_end", onLoaded = { interstitial.show() }, onHidden = { rewarded.load() }),
        )
        rewarded = Renreria.createRewardedInterstitial(
            this, "bonus",
            Printer("rewarded bonus", onLoaded = { rewarded.show() }, onHidden = ::finish),
        )
        // Only the interstitial loads here, and the rewarded load waits for its hide. If the
        // interstitial fails to load or show, Printer only prints the error, so the rewarded ad is
        // never loaded.
        interstitial.load()
    }

    private fun printIlrd(event: String, data: RenreriaImpressionData) = println(
        "ILRD $event: ${data.adFormatName} ${data.placementName} by ${data.networkName} (${data.networkType})" +
            " revenue ${data.publisherRevenue} ${data.currency} (${data.precision})"
    )

    /** Prints each callback of an ad as "<ad>: <callback> <network>", then runs the app's reaction. */
    private class Printer(
        private val ad: String,
        private val onLoaded: () -> Unit = {},
        private val onHidden: () -> Unit = {},
    ) : BannerListener, InterstitialListener, RewardedInterstitialListener {
        // Lines read like "banner home_banner: loaded" followed by the ad's network name.
        private fun print(callback: String, renreriaAd: RenreriaAd) = println("$ad: $callback ${renreriaAd.networkName}")

        // also runs onLoaded after the line is printed, so the log shows the load before any show
        // it triggers.
        override fun onAdLoadSuccess(renreriaAd: RenreriaAd) = print("loaded", renreriaAd).also { onLoaded() }
        // Errors carry no ad, so only the error's description is printed.
        override fun onAdLoadFailed(renreriaAdError: RenreriaAdError) = println("$ad: load failed: ${renreriaAdError.description}")
        override fun onAdShowSuccess(renreriaAd: RenreriaAd) = print("shown", renreriaAd)
        override fun onAdShowFailed(renreriaAdError: RenreriaAdError) = println("$ad: show failed: ${renreriaAdError.description}")
        override fun onAdClicked(renreriaAd: RenreriaAd) = print("clicked", renreriaAd)
        override fun onAdHidden(renreriaAd: RenreriaAd) = print("hidden", renreriaAd).also { onHidden() }
        override fun onRewardedVideoStarted(renreriaAd: RenreriaAd) = print("video started", renreriaAd)
        override fun onRewardedVideoCompleted(renreriaAd: RenreriaAd) = print("video completed", renreriaAd)
        override fun onUserRewarded(renreriaAd: RenreriaAd) = print("user rewarded", renreriaAd)
    }
}
