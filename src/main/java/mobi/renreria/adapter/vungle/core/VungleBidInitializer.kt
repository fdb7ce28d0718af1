/*
 * Bid-path initializer that delegates all initialization to VungleInitializer and reads the same
 * initialized flag.
 */
package mobi.renreria.adapter.vungle.core

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer

internal object VungleBidInitializer : AdNetworkInitializer by VungleInitializer {

    internal val isInitialized get() = VungleInitializer.isInitialized
}
