/*
 * Shows a Compose search screen inside a Fragment and connects it to two view models, one for
 * search results and screen state and one for cached locations. The content observes LiveData and
 * a flow, shows recent cached locations and passes user actions back to the view models.
 */
package com.talvarex.dev.locationsearchv2.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talvarex.dev.locationsearch.domain.model.Location

class LocationSearchFragment : Fragment() {
	
	private val locationSearchViewModel by lazy {
		ViewModelProvider(this).get(LocationSearchViewModel::class.java)
	}
	private val cacheViewModel by lazy {
		ViewModelProvider(this).get(CacheViewModel::class.java)
	}
	
	/**
	 * Invoked before the location is cached, and a null callback only skips the notification.
	 */
	var onLocationSelectedCallback: ((Location) -> Unit)? = null
	
	/**
	 * Falls back to false when the fragment was created without arguments, such as outside
	 * newInstance.
	 */
	private val isDarkMode get() = arguments?.getBoolean(IS_DARK_MODE, false) ?: false
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
		setContent {
			val searchResults = locationSearchViewModel.searchResult.observeAsState(emptyList())
			val screenState = locationSearchViewModel.screenState.observeAsState(initial = ScreenState.Idle)
			val cachedLocations = cacheViewModel.cachedLocations.collectAsState(emptyList())
			// Recent searches keep the five highest rowIds in descending order, so rowIds 1 to 7
			// yield 7, 6, 5, 4, 3.
			SearchScreen(
				isDarkMode = isDarkMode,
				results = searchResults.value,
				recentSearches = cachedLocations.value
					.sortedByDescending { it.rowId }
					.take(5),
				screenState = screenState.value,
				onQueryChanged = locationSearchViewModel::validateSearchQuery,
				onQueryValidated = locationSearchViewModel::search,
				onSearchResultClicked = {
					onLocationSelectedCallback?.invoke(it)
					cacheViewModel.cache(it)
				},
				onCachedSearchResultDeleteClicked = cacheViewModel::remove
			)
		}
	}
	
	companion object {
		private const val IS_DARK_MODE = "is-dark-mode"
		
		fun newInstance(isDarkModeOn: Boolean): LocationSearchFragment {
			return LocationSearchFragment().apply {
				arguments = bundleOf(
					IS_DARK_MODE to isDarkModeOn
				)
			}
		}
	}
}
