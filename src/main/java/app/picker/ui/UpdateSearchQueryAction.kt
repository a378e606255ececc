/*
 * Applies a search query. The query text is stored at once, then allApps is filtered on the
 * Default dispatcher and the result is written back as filteredApps.
 */
package app.picker.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class UpdateSearchQueryAction(
    private val viewModel: AppSelectorViewModel,
    private val query: String
) {
    suspend fun run() {
        viewModel.mutableState.update {
            it.copy(
                searchQuery = query
            )
        }
        val filteredApps = withContext(Dispatchers.Default) {
            // An empty query yields allApps itself, the same list object, not a filtered copy.
            if (query.length == 0)
                return@withContext viewModel.allApps
            // Case-insensitive substring match on the label, so "cam" keeps "Camera".
            viewModel.allApps.filter {
                it.name.contains(query, true)
            }
        }
        viewModel.mutableState.update {
            it.copy(
                filteredApps = filteredApps
            )
        }
    }
}
