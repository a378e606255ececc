/*
 * Holds the app picker's state: allApps keeps the full loaded list, and mutableState, exposed as
 * uiState, carries what the screen shows. LoadAppsAction fills both, and UpdateSearchQueryAction
 * filters allApps into mutableState.
 */
package app.picker.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AppSelectorViewModel @Inject constructor(
    @param:ApplicationContext
    val application: Context,
) : ViewModel() {
    /**
     * Refilled in place by LoadAppsAction and read by every search, so filtering before a load
     * finds nothing.
     */
    var allApps = arrayListOf<AppInfo>()
    val mutableState = MutableStateFlow(AppSelectorUiState())
    /**
     * The same object as mutableState, not a read-only view of it.
     */
    val uiState = mutableState

    /**
     * Shows the apps whose name contains query; an empty query shows them all.
     */
    fun updateSearchQuery(query: String) {
        // Each call starts its own coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch { UpdateSearchQueryAction(this@AppSelectorViewModel, query).run() }
    }
}
