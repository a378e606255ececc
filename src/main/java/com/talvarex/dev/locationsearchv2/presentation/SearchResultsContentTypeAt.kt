/*
 * Adapts a per-location content-type function into a per-index one by reading searchResults at
 * that index.
 */
package com.talvarex.dev.locationsearchv2.presentation

import com.talvarex.dev.locationsearch.domain.model.Location

internal fun SearchResultsContentTypeAt(
    contentType: (Location) -> Any?,
    searchResults: List<Location>
) = fun(index: Int) = contentType(searchResults[index])
