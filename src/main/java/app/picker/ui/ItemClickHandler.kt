/*
 * Click callback bound to one item: it ignores its argument and reports that item.
 */
package app.picker.ui

internal class ItemClickHandler(
    private val onClick: (AppInfo) -> Unit,
    private val item: AppInfo
) : (AppInfo) -> Unit {

    override fun invoke(p1: AppInfo) {
        onClick(item)
    }
}
