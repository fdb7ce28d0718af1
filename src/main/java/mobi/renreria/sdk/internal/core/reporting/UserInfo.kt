/*
 * Groups the user's identifiers with registration time in UTC milliseconds.
 */
package mobi.renreria.sdk.internal.core.reporting

class UserInfo(
    val registeredUtcMillis: Long,
    val mainUserId: String,
    val ifa: String,
    val publisherUserId: String,
    val renreriaUserId: String,
)
