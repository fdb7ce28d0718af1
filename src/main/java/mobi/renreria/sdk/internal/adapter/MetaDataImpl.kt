package mobi.renreria.sdk.internal.adapter

/**
 * A plain holder for the version string.
 */
private class MetaDataImpl(override val sdkVersion: String) : MetaData
