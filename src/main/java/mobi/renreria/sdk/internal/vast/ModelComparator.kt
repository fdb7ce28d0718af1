/*
 * Casts both arguments to Ad2 before comparing, so any other element type throws
 * ClassCastException.
 */
package mobi.renreria.sdk.internal.vast

import java.util.Comparator
import mobi.renreria.sdk.internal.vast.model.Ad2

/** Orders ads by their sequence value. */
internal class ModelComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Ad2).sequence, (o2 as Ad2).sequence)
    }
}
