/*
 * Lends banners a host ViewGroup to take and give back, and is told when a banner view is added or
 * removed.
 */
package mobi.renreria.sdk.internal.adapter

import android.view.View
import android.view.ViewGroup

interface BannerContainer {
    fun acquireBannerContainer(): ViewGroup
    fun releaseBannerContainer(bannerContainer: ViewGroup)
    fun onAdd(bannerView: View)
    fun onRemove(bannerView: View)
}
