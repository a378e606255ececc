/*
 * Fills a lazy list with one row per entry of filteredApps, with no keys, so rows are identified
 * by position; the content type and the row content both index into the same list.
 */
package app.picker.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class AppListScope(
    private val viewModel: AppSelectorUiState,
    private val onAppClick: (AppInfo) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        val apps = this@AppListScope.viewModel.filteredApps
        p1.items(
            count = (apps.size),
            key = null,
            contentType = IndexedItemLambda(NullLambda2, apps),
            itemContent = { LazyItemContent(onAppClick, apps)(this, it) },
        )
    }

}
