/*
 * Holds one widget's selected location as a StateFlow. loadLocation replaces it with the
 * repository's result for the widget id. saveLocation publishes a location only after the
 * repository reports a successful save. Both functions suspend, so the caller supplies the
 * coroutine.
 */
package locationsearch

import androidx.lifecycle.ViewModel
import app.location.LocationRepository
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The location stored for one widget (its id is the widget id), as the config screens show it.
 */
@HiltViewModel
class LocationViewModel @Inject constructor(private val locationRepository: LocationRepository) : ViewModel() {

    private val _selectedLocation = MutableStateFlow<Location?>(null)
    val selectedLocation: StateFlow<Location?> = _selectedLocation.asStateFlow()

    suspend fun loadLocation(widgetId: Int) {
        // If the repository returns null, any earlier selection is cleared.
        _selectedLocation.value = locationRepository.findNearbyLocations(widgetId)
    }

    suspend fun saveLocation(location: Location) {
        // On failure the Result is discarded and the published location stays unchanged.
        locationRepository.saveLocation(location).onSuccess { _selectedLocation.value = location }
    }
}
