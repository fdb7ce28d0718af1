/*
 * Pairs the SDK version string with an abId for event context.
 */
package mobi.renreria.sdk.internal.core.reporting

class SdkInfo(
    val version: String,
    val abId: String,
)
