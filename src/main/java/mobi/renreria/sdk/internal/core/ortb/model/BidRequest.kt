/*
 * Top-level bid request body for kotlinx.serialization; no field has a default, so every field is
 * required.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.Serializable

@Serializable
internal class BidRequest(
    val id: String,
    val imp: List<Impression>,
    val app: Application,
    val device: Device,
    val user: User,
    val regs: Regulations,
    val ext: BidRequestExt,
)
