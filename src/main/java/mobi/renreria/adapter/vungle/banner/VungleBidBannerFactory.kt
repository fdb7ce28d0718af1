/*
 * Handles bid banner requests by forwarding them to VungleBannerFactory.create, so a bid banner is
 * built and behaves exactly like a non-bid one. adId becomes the placement id and dynamicIds is
 * passed as an empty map. The MetaData members are delegated to a MetaData built from the same
 * fixed string as the non-bid factory.
 */
package mobi.renreria.adapter.vungle.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.adapter.MetaData

object VungleBidBannerFactory : BidBannerFactory,
    MetaData by MetaData("6.9.1") {

    /**
     * bidId, adm and params are not forwarded, so bid data does not affect which Vungle ad gets
     * loaded.
     */
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: BannerListener
    ) = VungleBannerFactory.create(
        activity = activity,
        bannerContainer = bannerContainer,
        refreshSeconds = refreshSeconds,
        id = adId,
        dynamicIds = mapOf(),
        listener = listener
    )

}
