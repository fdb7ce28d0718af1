/*
 * Keeps a process-wide map from placement name to the one holder allowed to load it, so two
 * holders cannot claim the same name at once.
 */
package mobi.renreria.adapter.tapjoy.core

private val PlacementRegistry = mutableMapOf<String, Any>()

internal fun tryLock(placementName: String, placementHolder: Any): Boolean {
    val canLock = PlacementRegistry.containsKey(placementName).not()
    if (canLock) PlacementRegistry[placementName] = placementHolder
    return canLock
}

internal fun tryRelease(placementName: String, placementHolder: Any): Boolean {
    // Compares with equals, so a holder that never got the lock cannot free another holder's
    // entry.
    val canRelease = PlacementRegistry[placementName] == placementHolder
    if (canRelease) PlacementRegistry.remove(placementName)
    return canRelease
}
