/*
 * Holds one ad impression's placement, network, revenue and device details as an immutable record
 * behind the RenreriaImpressionData interface, and turns it into JSON on demand through
 * kotlinx.serialization.
 */
package mobi.renreria.sdk.publisher

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The generated serializer writes every constructor property under its Kotlin name, so the
 * nullable publisherRevenue and abTestId come out as JSON null when absent.
 */
@Serializable
data class ImpressionData(
  override val impressionId: String,
  override val placementId: String,
  override val placementName: String,
  override val adFormatId: String,
  override val adFormatName: String,
  override val currency: String,
  override val publisherRevenue: Double?,
  override val networkName: String,
  override val networkAdUnitId: String,
  override val networkAdUnitName: String,
  override val appVersion: String,
  override val adUnitPriority: Int,
  override val country: String,
  override val networkType: String,
  override val networkSdkVersion: String,
  override val renreriaSdkVersion: String,
  override val timestamp: String,
  override val precision: String,
  override val lat: Boolean,
  override val abTestId: String?
): RenreriaImpressionData {
  /**
   * Re-encoded with the default Json instance on each read rather than cached, so callers reading
   * it repeatedly pay the serialization cost every time.
   */
  override val jsonRepresentation: String
    get() = Json.encodeToString(this)
}
