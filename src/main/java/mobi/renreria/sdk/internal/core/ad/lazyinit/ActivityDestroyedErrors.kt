/*
 * Single error instance shared by the activity-destroyed placeholder ads and banner.
 */
package mobi.renreria.sdk.internal.core.ad.lazyinit

import mobi.renreria.sdk.publisher.RenreriaAdError

internal val activityDestroyedError =
    RenreriaAdError("Activity is destroyed")
