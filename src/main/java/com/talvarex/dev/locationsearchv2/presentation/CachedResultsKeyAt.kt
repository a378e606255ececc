/*
 * Turns a per-location key function into a per-index one over cachedLocations.
 */
package com.talvarex.dev.locationsearchv2.presentation

import com.talvarex.dev.locationsearch.domain.model.Location

private fun CachedResultsKeyAt(
    key: (Location) -> Any,
    cachedLocations: List<Location>
) = fun(index: Int) = key(cachedLocations[index])
