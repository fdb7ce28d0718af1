package mobi.renreria.sdk.internal.adapter

/**
 * Tells which ad network SDK version an adapter runs on.
 */
interface MetaData {
    val sdkVersion: String
}
