/*
 * Keeps a user ID and registration time in shared preferences, creating each on first read and
 * saving it for later sessions.
 */
package mobi.renreria.sdk.internal.common.service

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID
import mobi.renreria.sdk.internal.common.AppServiceLocator

internal object RenreriaUserRepositoryImpl : RenreriaUserRepository {

    private val prefs: SharedPreferences = AppServiceLocator.renreriaSharedPreferences

    private val appSessionRepository = AppServiceLocator.appSessionRepository


    override val userId: String by lazy {

        // Missing ID: a random UUID is saved, then returned.
        prefs.getString(USER_ID, null) ?:
        UUID.randomUUID().toString().also { uuid -> prefs.edit { putString(USER_ID, uuid) } }
    }

    override val registeredUtcMillis: Long by lazy {
        // Zero or less counts as unset, so the current session start is saved instead.
        prefs.getLong(REGISTERED_UTC_MILLIS, 0L).takeIf { it > 0L } ?:
        appSessionRepository.currentAppSessionStartUtcMillis.also { registeredUtcMillis ->
            prefs.edit { putLong(REGISTERED_UTC_MILLIS, registeredUtcMillis) }
        }
    }
}
