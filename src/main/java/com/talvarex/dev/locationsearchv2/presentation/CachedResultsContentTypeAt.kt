/*
 * Adapts a per-location content-type function into a per-index one by reading cachedLocations at
 * that index.
 */
package com.talvarex.dev.locationsearchv2.presentation

import com.talvarex.dev.locationsearch.domain.model.Location

internal fun CachedResultsContentTypeAt(
    contentType: (Location) -> Any?,
    cachedLocations: List<Location>
) = fun(index: Int) = contentType(cachedLocations[index])
