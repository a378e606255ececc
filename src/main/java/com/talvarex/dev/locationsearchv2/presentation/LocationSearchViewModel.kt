/*
 * Holds the location search screen's state as LiveData: the result list and a ScreenState that
 * goes from Idle to Loading, then to Success or Error. search replaces any running request, and a
 * blank query resets both values to their initial state.
 */
package com.talvarex.dev.locationsearchv2.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvarex.dev.locationsearch.domain.model.Location
import com.talvarex.dev.locationsearchv2.di.Instances
import com.talvarex.dev.locationsearchv2.utils.NetworkResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationSearchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The repository, and with it the geocoder, is fixed when the ViewModel is created.
     */
    private val searchRepository = Instances.provideLocationSearchRepository(application)

    private val _searchResult = MutableLiveData<List<Location>>(emptyList())
    val searchResult: LiveData<List<Location>> = _searchResult

    private val _screenState = MutableLiveData<ScreenState>(ScreenState.Idle)
    val screenState: LiveData<ScreenState> = _screenState

    private var searchJob: Job? = null

    /** A blank query cancels any running search and clears the results. */
    fun validateSearchQuery(query: String) {
        if (query.isBlank()) {
            searchJob?.cancel()
            _searchResult.value = emptyList()
            _screenState.value = ScreenState.Idle
        }
    }

    fun search(query: String) {
        if (query.isBlank()) return validateSearchQuery(query)
        // Cancelling the previous job keeps a slower earlier reply from overwriting the results of
        // the newer query.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _screenState.value = ScreenState.Loading
            // The query is trimmed first, so "  paris " is sent as "paris". Blank queries never
            // reach this point.
            searchRepository.search(query.trim()).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        _searchResult.value = result.data
                        _screenState.value = ScreenState.Success
                    }
                    is NetworkResult.Error -> {
                        // An error clears the list, so results from an earlier search are not
                        // shown beside the Error state.
                        _searchResult.value = emptyList()
                        _screenState.value = ScreenState.Error
                    }
                }
            }
        }
    }
}
