/*
 * Orders items ascending by ThemeMode2 priority; items of another type throw ClassCastException.
 */
package app.widgets.base

import app.glance.ThemeMode2

class WidgetPriorityComparator<T> : Comparator<T> {
    override fun compare(
        a: T,
        b: T
    ): Int = compareValues((a as ThemeMode2).priority, (b as ThemeMode2).priority)
}
