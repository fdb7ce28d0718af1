/*
 * Builds MyTarget banners for the bidding path and always returns success. It passes the bid id
 * through, so the banner loads from that bid instead of from the slot alone.
 */
package mobi.renreria.adapter.mytarget.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object MyTargetBidBannerFactory : BidBannerFactory, MetaData by MetaData("5.12.1") {

    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: BannerListener,
    ): Result<Banner, String> {
        // adId is parsed like the regular slot id, so a non-numeric value becomes slot 0, and the
        // non-null bidId makes load call loadFromBid.
        return Result.Success(
            MyTargetBanner(
                activity = activity,
                container = bannerContainer,
                slotId = adId.toIntOrNull() ?: 0,
                bidId = bidId,
                listener = listener,
            )
        )
    }
}
