/*
 * Returns a LazyListScope extension that adds one item per cached location, pairing the
 * index-based content-type and row builders so that both read the same list.
 */
package com.talvarex.dev.locationsearchv2.presentation

import androidx.compose.foundation.lazy.LazyListScope
import com.talvarex.dev.locationsearch.domain.model.Location

internal fun CachedResultsLazyList(
    cachedLocations: List<Location>,
    isDarkMode: Boolean,
    onResultSelected: (Location) -> Unit,
    onResultDeleted: (Location) -> Unit
) = fun LazyListScope.() {
    // With a null key, items are identified by position, and the null content type puts every row
    // in one reuse pool.
    items(
        count = cachedLocations.size,
        key = null,
        contentType = CachedResultsContentTypeAt(CachedResultsNullContentType, cachedLocations),
        itemContent = CachedResultsItemContent(
            cachedLocations = cachedLocations,
            isDarkMode = isDarkMode,
            onResultSelected = onResultSelected,
            onResultDeleted = onResultDeleted
        )
    )
}
