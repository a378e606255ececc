/*
 * Fills a lazy list with one checkbox row per filteredApps entry, keyed by position; NullLambda
 * gives every row a null content type, so all rows share one type.
 */
package app.picker.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class MultiAppListScope(
    private val viewModel: AppSelectorUiState,
    private val onAppClick: (AppInfo) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {

        val apps = this@MultiAppListScope.viewModel.filteredApps
        p1.items(
            count = apps.size,
            key = null,
            contentType = ItemIndexMapper(NullLambda, apps),
            itemContent = { AppItemContent(onAppClick, apps)(this, it) },
        )
    }
}
