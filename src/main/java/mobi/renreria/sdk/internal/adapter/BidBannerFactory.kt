/*
 * Builds a banner from bid data (ad id, bid id, adm and params), returning either the banner or an
 * error string; refreshSeconds may be null.
 */
package mobi.renreria.sdk.internal.adapter

import android.app.Activity
import mobi.renreria.sdk.internal.common.Result

interface BidBannerFactory : MetaData {
    fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String>
}
