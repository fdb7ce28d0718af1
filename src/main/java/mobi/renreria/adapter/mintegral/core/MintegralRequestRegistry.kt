package mobi.renreria.adapter.mintegral.core

/**
 * Maps unit id to its current holder; at most one holder per unit id.
 */
private val unitIdHolders = mutableMapOf<String, Any>()

/**
 * Returns true and claims the unit id only if no holder has it yet.
 */
internal fun tryLock(unitId: String, holder: Any) =
    (!unitIdHolders.contains(unitId))
        .also { if (it) unitIdHolders[unitId] = holder }

/**
 * Only the holder that claimed the unit id can release it; other callers get false and the entry
 * remains.
 */
internal fun tryRelease(unitId: String, holder: Any) =
    (unitIdHolders[unitId] == holder)
        .also { if (it) unitIdHolders.remove(unitId) }
