/*
 * Adds one lazy-list entry per element of a list, handing content type and item drawing to helper
 * objects.
 */
package pickers.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.photos.ListItemMapper

class LazyRowItems<T>(
    private val items: List<T>,
    private val label: String,
    private val onItemSelected: (T) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // With key null, entries are identified by position rather than by item.
            items(
                count = items.size,
                key = null,
                contentType = ListItemMapper(items, 1, NullKeyFunction),
                itemContent = ShapePickerItemContent(
                    items = items,
                    label = label,
                    onItemSelected = onItemSelected
                )
            )
        }
    }
}
