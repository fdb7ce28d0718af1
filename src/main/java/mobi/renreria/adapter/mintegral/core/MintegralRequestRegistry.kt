package mobi.renreria.adapter.mintegral.core

/**
 * Maps placement name to its current holder; at most one holder per name.
 */
private val PlacementRegistry = mutableMapOf<String, Any>()

/**
 * Returns true and claims the name only if no holder has it yet.
 */
internal fun tryLock(placementName: String, placementHolder: Any) =
    (!PlacementRegistry.contains(placementName))
        .also { if (it) PlacementRegistry[placementName] = placementHolder }

/**
 * Only the holder that claimed the name can release it; other callers get false and the entry
 * remains.
 */
internal fun tryRelease(placementName: String, placementHolder: Any) =
    (PlacementRegistry[placementName] == placementHolder)
        .also { if (it) PlacementRegistry.remove(placementName) }
