/*
 * Full-screen ad with separate load and show steps, an availability check and destroy.
 */
package mobi.renreria.sdk.internal.adapter

import mobi.renreria.sdk.internal.common.Destroyable

interface Interstitial : AdLoadOperationAvailability, Destroyable {
    fun load()
    fun show()
}
