/*
 * Read-only view of one ad impression: format, placement, network and version details, optional
 * revenue with its currency and precision, and the whole record as JSON text in
 * jsonRepresentation.
 */
package mobi.renreria.sdk.publisher

interface RenreriaImpressionData {
    val adFormatName: String
    val adFormatId: String
    val adUnitPriority: Int
    /**
     * Nullable, as are currency, precision and abTestId.
     */
    val publisherRevenue: Double?
    val currency: String?
    val precision: String?
    val networkName: String
    val networkAdUnitName: String
    val networkAdUnitId: String
    val placementName: String
    val placementId: String
    val networkType: String
    val networkSdkVersion: String
    val renreriaSdkVersion: String
    val appVersion: String
    val abTestId: String?
    val impressionId: String
    val timestamp: String
    val country: String
    val lat: Boolean
    val jsonRepresentation: String
}
