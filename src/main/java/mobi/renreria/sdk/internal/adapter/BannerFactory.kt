/*
 * Builds a banner for an id plus dynamic ids, returning either the banner or an error string;
 * refreshSeconds may be null.
 */
package mobi.renreria.sdk.internal.adapter

import android.app.Activity
import mobi.renreria.sdk.internal.common.Result

interface BannerFactory : MetaData {
    fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String>
}
