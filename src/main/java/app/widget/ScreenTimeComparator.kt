/*
 * Orders usages by screen time, longest first, because it compares the second argument's time
 * against the first's.
 */
package app.widget

class ScreenTimeComparator : Comparator<AppUsage> {
    override fun compare(o1: AppUsage, o2: AppUsage): Int {
        return compareValues(o2.screenTimeMillis, o1.screenTimeMillis)
    }
}
