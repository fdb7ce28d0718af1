/*
 * Exposes the shared AdColonyInitializer for bidding, delegating to it and reading its flag.
 */
package mobi.renreria.adapter.adcolony.core

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer

object AdColonyBidInitializer : AdNetworkInitializer by AdColonyInitializer {
    val isInitialized: Boolean
        get() = AdColonyInitializer.isInitialized
}
