/*
 * Composable row renderer for a lazy list: draws items[index] as an AppItem with its checkbox
 * shown, and a click reports that row's item to onItemClick. An index outside items throws.
 */
package app.picker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class AppItemContent(
    private val onItemClick: (AppInfo) -> Unit,
    private val items: List<AppInfo>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        AppItem(
            app = item,
            showCheckbox = true,
            onAppClick = ItemClickHandler(
                onClick = onItemClick,
                item = item
            )
        )
    }
}
