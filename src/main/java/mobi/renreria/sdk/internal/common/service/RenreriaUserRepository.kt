package mobi.renreria.sdk.internal.common.service

/*
A service that tracks unique user data beyond a single app session.
 */
internal interface RenreriaUserRepository {

    /**
     * Stable across launches once first read.
     */
    val userId: String

    val registeredUtcMillis: Long
}
