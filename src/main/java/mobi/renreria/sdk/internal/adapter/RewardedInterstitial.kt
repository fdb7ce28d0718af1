/*
 * Declares load, show and destroy for a rewarded interstitial ad.
 */
package mobi.renreria.sdk.internal.adapter

import mobi.renreria.sdk.internal.common.Destroyable

interface RewardedInterstitial : AdLoadOperationAvailability, Destroyable {
    fun load()
    fun show()
}
