/*
 * Controls a banner; it can be destroyed and exposes a replaceable publisher listener.
 */
package mobi.renreria.sdk.internal

import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.publisher.BannerListener

internal interface BannerController : Destroyable {
    var listener: BannerListener?
}
