package mobi.renreria.adapter.applovinmax.core

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.ExternalBidStatus
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * What the AppLovin MAX ads share as external bids: the load of a MAX ad runs its ad unit's
 * auction, and the answer is the bid. A filled ad bids its revenue in micro-dollars through
 * AppLovin MAX; a failed load is an error with MAX's message. hasBid stays null until MAX answers.
 */
internal abstract class AppLovinMaxBid : MaxAdListener {

    /**
     * Null until MAX answers. Each later load callback replaces the value with the new answer.
     */
    private val bid = MutableStateFlow<ExternalBidStatus?>(null)

    /**
     * Read-only view of the bid for the auction.
     */
    val hasBid: StateFlow<ExternalBidStatus?> = bid

    /**
     * True once MAX has filled, so the ad is loaded and can be shown.
     */
    protected val isFilled: Boolean
        get() = bid.value is ExternalBidStatus.ExternalBid

    /**
     * roundToLong rounds to the nearest micro-dollar: revenue 0.0000015 gives 1.5, which rounds to
     * 2.
     */
    override fun onAdLoaded(ad: MaxAd) {
        // Revenue is in dollars, so $1.50 bids 1,500,000.
        bid.value = ExternalBidStatus.ExternalBid((ad.revenue * 1_000_000).roundToLong(), BidAdNetwork.AppLovinMax)
    }

    /**
     * adUnitId is not used; only MAX's message is kept.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        bid.value = ExternalBidStatus.Error(error.message)
    }
}
