package app.photos

import app.photos.model.NavigationItem

/**
 * Click handler that passes the bound [item] to [onSelect].
 */
class ItemClickAction(
    private val onSelect: (NavigationItem) -> Unit,
    private val item: NavigationItem,
) : () -> Unit {
    /**
     * Every click forwards the same item that was bound at construction.
     */
    override fun invoke() {
        onSelect(item)
    }
}
