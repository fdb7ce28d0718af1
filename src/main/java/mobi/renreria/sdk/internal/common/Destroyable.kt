/*
 * Declares a single destroy call for objects that release resources.
 */
package mobi.renreria.sdk.internal.common

interface Destroyable {
    fun destroy()
}
