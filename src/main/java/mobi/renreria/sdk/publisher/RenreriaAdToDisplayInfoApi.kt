/*
 * Describes the ad to display by publisher revenue, network name and bidder or waterfall origin.
 */
package mobi.renreria.sdk.publisher

@Deprecated("")
interface RenreriaAdToDisplayInfoApi {

    @Deprecated("")
    val adToDisplayInfo: Info?

    @Deprecated("")
    class Info(val publisherRevenue : Double?, val networkName: String, val networkType: NetworkType) {

        @Deprecated("")
        enum class NetworkType { Bidder, Waterfall }

        // Returns the enum constant's name, "Bidder" or "Waterfall".
        val networkTypeAsString get() = networkType.name
    }
}
