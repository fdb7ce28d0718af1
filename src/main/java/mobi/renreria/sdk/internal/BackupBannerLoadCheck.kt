/*
 * Returns true for null or any nonzero value, and false only for zero.
 */
package mobi.renreria.sdk.internal

internal class BackupBannerLoadCheck {
    suspend fun invoke(value: Int?): Boolean = value == null || value != 0
}
