/*
 * Reporting-side device description, which ReportingFieldUtils mirrors field for field into
 * Device.
 */
package mobi.renreria.sdk.internal.core.reporting

class DeviceDetails(
    val os: String,
    val osVersion: String,
    val model: String,
    val vendor: String,
)
