package mobi.renreria.sdk.internal.adapter

/**
 * Factory-style function named like the type so callers build a MetaData without naming the
 * implementation class.
 */
internal fun MetaData(sdkVersion: String): MetaData = MetaDataImpl(sdkVersion)
