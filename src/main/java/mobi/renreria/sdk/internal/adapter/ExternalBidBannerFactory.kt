/*
 * Creates an external-bid banner directly, with no listener and no error result.
 */
package mobi.renreria.sdk.internal.adapter

import android.app.Activity

interface ExternalBidBannerFactory : MetaData {
    fun create(activity: Activity, bannerContainer: BannerContainer, adId: String, params: Map<String, String>): ExternalBidBanner
}
