/*
 * Exposes an SDK version string through an interface backed by a private implementation.
 */
package mobi.renreria.sdk.internal.adapter

internal fun MetaData(sdkVersion: String): MetaData = MetaDataImpl(sdkVersion)

interface MetaData {
    val sdkVersion: String
}

private class MetaDataImpl(override val sdkVersion: String) : MetaData
