/*
 * Contract for sending one bid request and getting back either a parsed response or an error
 * message.
 */
package mobi.renreria.sdk.internal.core.api.bid

import mobi.renreria.sdk.internal.core.ortb.model.BidRequest
import mobi.renreria.sdk.internal.core.ortb.model.BidResponse

internal interface BidApi {

    suspend fun requestBid(bidRequest: BidRequest): mobi.renreria.sdk.internal.common.Result<BidResponse, String>
}
