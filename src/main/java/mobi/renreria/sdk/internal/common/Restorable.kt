/*
 * Declares suspending save and restore of an object's state, where saving may yield null.
 */
package mobi.renreria.sdk.internal.common

interface Restorable<T : Any> {
    suspend fun saveState(): T?
    suspend fun restoreState(state: T)
}
