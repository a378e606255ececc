/*
 * Builds the per-index row composable for cached results: each call reads cachedLocations at the
 * given index and renders a SearchResultRowView flagged as a cached result, wired to both the
 * select and delete callbacks.
 */
package com.talvarex.dev.locationsearchv2.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.talvarex.dev.locationsearch.domain.model.Location

internal fun CachedResultsItemContent(
    cachedLocations: List<Location>,
    isDarkMode: Boolean,
    onResultSelected: (Location) -> Unit,
    onResultDeleted: (Location) -> Unit
) = @Composable fun LazyItemScope.(index: Int) {
    // An index outside cachedLocations throws, so the count handed to items must equal this list's
    // size.
    val location = cachedLocations[index]
    SearchResultRowView(
        isDarkMode = isDarkMode,
        location = location,
        isCachedResult = true,
        onRowSelected = onResultSelected,
        onRowDelete = onResultDeleted
    )
}
