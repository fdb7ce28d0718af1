/*
 * Shared preference keys for the stored user ID and registration time.
 */
@file:JvmName("RenreriaUserRepositoryKt")

package mobi.renreria.sdk.internal.common.service

internal const val USER_ID = "USER_ID"

internal const val REGISTERED_UTC_MILLIS = "REGISTERED_UTC_MILLIS"
