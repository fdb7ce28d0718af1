package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Unlike AdNetwork, names outside the fixed objects can be kept as Dynamic. Dynamic is a data
 * class, so two Dynamic values with the same string are equal.
 */
@Serializable(with = BidAdNetworkSerializer::class)
internal sealed class BidAdNetwork(open val value: String) {
    internal object Facebook : BidAdNetwork("Facebook")
    internal object Vungle : BidAdNetwork("Vungle")
    internal object AdColony : BidAdNetwork("Adcolony")
    internal object Mintegral : BidAdNetwork("Mintegral")
    internal object MyTarget : BidAdNetwork("myTarget")
    internal object AppLovinMax : BidAdNetwork("AppLovinMax")
    internal object FacebookMax : BidAdNetwork("FacebookMax")
    internal object Unknown : BidAdNetwork("Unknown")
    internal data class Dynamic(override val value: String) : BidAdNetwork(value)

    /**
     * Returning the custom serializer from the companion keeps every use on the string form rather
     * than the default sealed-class layout.
     */
    internal companion object {
        fun serializer(): KSerializer<BidAdNetwork> = BidAdNetworkSerializer
    }
}
