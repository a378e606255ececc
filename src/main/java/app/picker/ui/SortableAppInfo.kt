/*
 * Pairs an AppInfo with an Int index; equality compares both.
 */
package app.picker.ui

data class SortableAppInfo(
    val appInfo: AppInfo,
    val index: Int
)
