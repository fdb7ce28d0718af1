package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.Serializable

/**
 * Unlike AdNetwork, names outside the fixed objects can be kept as Dynamic. Dynamic is a data
 * class, so two Dynamic values with the same string are equal.
 */
@Serializable(with = BidAdNetworkSerializer::class)
sealed class BidAdNetwork(open val value: String) {
    object Facebook : BidAdNetwork("Facebook")
    object Vungle : BidAdNetwork("Vungle")
    object AdColony : BidAdNetwork("Adcolony")
    object Mintegral : BidAdNetwork("Mintegral")
    object MyTarget : BidAdNetwork("myTarget")
    object AppLovinMax : BidAdNetwork("AppLovinMax")
    object FacebookMax : BidAdNetwork("FacebookMax")
    object Unknown : BidAdNetwork("Unknown")
    data class Dynamic(override val value: String) : BidAdNetwork(value)

    /**
     * The serialization plugin gives this companion a serializer() that returns the custom
     * serializer named above, which keeps every use on the string form rather than the default
     * sealed-class layout.
     */
    companion object
}
