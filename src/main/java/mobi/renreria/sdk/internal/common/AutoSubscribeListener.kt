/*
 * Keeps a listener set per id and ties one shared subscription to whether any id has listeners.
 * Example: adding x under a subscribes; adding y under b does not; removing x empties a but b
 * remains, so nothing happens; removing y then empties the map and unsubscribes.
 */
package mobi.renreria.sdk.internal.common

/**
 * Calls subscribe when the first id gains a listener and unsubscribe when the last id loses
 * its last one; not synchronized.
 */
internal class AutoSubscribeListener<K, T>(
    private val subscribe: (() -> Unit)?,
    private val unsubscribe: (() -> Unit)?,
) {
    private val listenerMap = mutableMapOf<K, MutableSet<T>>()

    fun addListener(id: K, listener: T) {
        var created = false
        val listeners = listenerMap[id] ?: mutableSetOf<T>().also {
            listenerMap[id] = it
            created = true
        }
        listeners.add(listener)
        // Subscribe fires only when this call created the map's sole entry, so more listeners on
        // an existing id never resubscribe.
        if (created && listenerMap.size == 1) {
            subscribe?.invoke()
        }
    }

    fun removeListener(id: K, listener: T) {
        val listeners = listenerMap[id] ?: return
        if (listeners.remove(listener) && listeners.isEmpty()) {
            listenerMap.remove(id)
            if (listenerMap.isEmpty()) {
                unsubscribe?.invoke()
            }
        }
    }

    fun invoke(id: K, onEachListener: (T) -> Unit) {
        listenerMap[id]?.forEach(onEachListener)
    }

    fun hasListeners(id: K): Boolean = listenerMap.containsKey(id)
}
