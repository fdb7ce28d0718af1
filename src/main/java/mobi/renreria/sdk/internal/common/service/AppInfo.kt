package mobi.renreria.sdk.internal.common.service

/**
 * The host app's package name and version name.
 */
internal class AppInfo(
    val name: String,
    val version: String,
)
