package app.photos

import app.glance.ThemeMode2
import java.util.Comparator

/**
 * Orders items by their sort key.
 */
class ByFieldComparator<T : ThemeMode2> : Comparator<T> {
    /**
     * compareValues orders a null sortKey before any non-null key.
     */
    override fun compare(card: T, other: T): Int =
        compareValues(card.sortKey, other.sortKey)
}
