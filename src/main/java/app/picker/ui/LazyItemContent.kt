/*
 * Draws items[index] through AppItem with the checkbox hidden and itemContent as the click
 * callback; the scope argument is unused.
 */
package app.picker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemContent(private val itemContent: (AppInfo) -> Unit, private val items: List<AppInfo>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val app = items[index]
        AppItem(app, false, itemContent)
    }
}
