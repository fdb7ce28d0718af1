/*
 * Returns true whenever an error is given, and false for null.
 */
package mobi.renreria.sdk.internal

import mobi.renreria.sdk.internal.adapter.RenreriaAdError

internal class PreserveBackupBannerCheck {
    suspend fun invoke(error: RenreriaAdError?) =
        error != null
}
