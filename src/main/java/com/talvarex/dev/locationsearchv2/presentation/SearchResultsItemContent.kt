/*
 * Builds the per-index row composable for search results: each call reads searchResults at the
 * index and renders a SearchResultRowView with only a select callback.
 */
package com.talvarex.dev.locationsearchv2.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.talvarex.dev.locationsearch.domain.model.Location

internal fun SearchResultsItemContent(
    searchResults: List<Location>,
    isDarkMode: Boolean,
    onResultSelected: (Location) -> Unit
) = @Composable fun LazyItemScope.(index: Int) {
    // An out-of-range index throws, so the item count must match searchResults.
    val location = searchResults[index]
    SearchResultRowView(
        isDarkMode = isDarkMode,
        location = location,
        onRowSelected = onResultSelected
    )
}
