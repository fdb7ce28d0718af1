package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.core.api.config.BidAdNetworkConfig

/**
 * Typealias representing a function that checks whether a specific bid ad network configuration
 * is categorized as a non-SDK demand partner.
 *
 * This function allows developers to determine if a given [BidAdNetworkConfig] represents
 * a demand partner that does not integrate an SDK directly.
 */
internal typealias IsNonSdkDemandPartner = (BidAdNetworkConfig) -> Boolean

/**
 * The default implementation of [IsNonSdkDemandPartner] that checks the "isNonSdkDemandPartner"
 * property of the [BidAdNetworkConfig]. If true, the partner is categorized as a non-SDK
 * demand partner; otherwise, it is not.
 */
internal val IsNonSdkDemandPartnerDefaultImpl = { it: BidAdNetworkConfig -> it.isNonSdkDemandPartner }
