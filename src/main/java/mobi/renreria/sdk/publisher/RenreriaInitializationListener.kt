/*
 * Callback reporting whether initialization succeeded, together with a message.
 */
package mobi.renreria.sdk.publisher

interface RenreriaInitializationListener {
    fun onRenreriaInitializationStatus(isInitialized: Boolean, message: String)
}
