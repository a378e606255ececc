/*
 * Orders AppInfo entries by name ignoring letter case, so "apple" sorts before "Banana".
 */
package app.picker.ui

class AppLabelComparator : Comparator<AppInfo> {
    override fun compare(o1: AppInfo, o2: AppInfo): Int {
        return String.CASE_INSENSITIVE_ORDER.compare(o1.name, o2.name)
    }
}
