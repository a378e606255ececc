/*
 * Returns a LazyListScope extension that adds one item per search result, pairing the index-based
 * content-type and row builders over the same list.
 */
package com.talvarex.dev.locationsearchv2.presentation

import androidx.compose.foundation.lazy.LazyListScope
import com.talvarex.dev.locationsearch.domain.model.Location

internal fun SearchResultsLazyList(
    searchResults: List<Location>,
    isDarkMode: Boolean,
    onResultSelected: (Location) -> Unit
) = fun LazyListScope.() {
    // A null key means items are identified by position, and all rows share one content type.
    items(
        count = searchResults.size,
        key = null,
        contentType = SearchResultsContentTypeAt(SearchResultsNullContentType, searchResults),
        itemContent = SearchResultsItemContent(
            searchResults = searchResults,
            isDarkMode = isDarkMode,
            onResultSelected = onResultSelected
        )
    )
}
