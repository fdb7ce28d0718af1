/*
 * Exposes impression data for the ad to display, plus a listener told when it changes.
 */
package mobi.renreria.sdk.publisher

interface RenreriaAdToDisplayILRD {

    val adToDisplayILRD : RenreriaImpressionData?

    fun setAdToDisplayILRDChangedListener(listener: Listener?)

    interface Listener {

        // Always receives non-null data, unlike the nullable property above.
        fun onAdToDisplayILRDChanged(adToDisplayILRD : RenreriaImpressionData)
    }
}
