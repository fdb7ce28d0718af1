/*
 * Bid-side initializer that delegates all initialization to MyTargetInitializer and shares its
 * initialized flag.
 */
package mobi.renreria.adapter.mytarget.core

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer

internal object MyTargetBidInitializer : AdNetworkInitializer by MyTargetInitializer {

    internal val isInitialized get() = MyTargetInitializer.isInitialized
}
