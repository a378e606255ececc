/*
 * Search contract: a suspending call returns a Flow of NetworkResult values, each wrapping the
 * Location list for the query.
 */
package com.talvarex.dev.locationsearchv2.domain

import com.talvarex.dev.locationsearch.domain.model.Location
import com.talvarex.dev.locationsearchv2.utils.NetworkResult
import kotlinx.coroutines.flow.Flow

interface LocationSearchRepository {
    suspend fun search(query: String): Flow<NetworkResult<List<Location>>>
}
