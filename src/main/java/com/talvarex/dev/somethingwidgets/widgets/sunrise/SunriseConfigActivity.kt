/*
 * Runs the configuration screen for a sunrise widget, where the user picks the location it uses.
 * The picker is launched with the widget id taken from the inherited config state. A non-null
 * result is mapped to a domain Location and saved through LocationViewModel on the IO dispatcher.
 * On creation the activity loads the stored location for the inherited widgetId. It then watches
 * selectedLocation to show or hide the base dialog and set the counter message.
 */
package com.talvarex.dev.somethingwidgets.widgets.sunrise

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import locationsearch.LocationPickerContract
import locationsearch.LocationViewModel
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import locationselector.LocationSelector
import com.talvarex.dev.somethingwidgets.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SunriseConfigActivity : Hilt_SunriseConfigActivity() {

    private val locationViewModel by viewModels<LocationViewModel>()

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires; a null result, such as a cancelled pick, changes nothing.
     */
    private val getLocationResult = registerForActivityResult(LocationPickerContract()) { location ->
        if (location != null) {
            // The picker's nullable name, region and country become empty strings, so the domain
            // Location never holds null text.
            val locationObject = Location(
                id = location.id,
                name = location.name.orEmpty(),
                region = location.region.orEmpty(),
                country = location.country.orEmpty(),
                latitude = location.latitude,
                longitude = location.longitude,
                remoteId = location.remoteId
            )
            // Runs in the ViewModel's scope, so the save is tied to the ViewModel's lifetime
            // rather than the activity's.
            locationViewModel.viewModelScope.launch(Dispatchers.IO) {
                locationViewModel.saveLocation(locationObject)
            }
        }
    }

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        // config ui elements go here
        val configState = baseViewModel.configState.collectAsState()
        val location by locationViewModel.selectedLocation.collectAsState()
        // The launch lambda reads configState when tapped, so the picker gets the widget id
        // current at that moment.
        LocationSelector(
            modifier = null,
            location = location,
            launchLocationRequest = {
                getLocationResult.launch(configState.value.widgetId)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationViewModel.viewModelScope.launch(Dispatchers.IO) {
            locationViewModel.loadLocation(widgetId)
        }
        lifecycleScope.launch {
            locationViewModel.selectedLocation.collect {
                // With a location, the dialog is shown and the counter message is cleared; with
                // none, the dialog is hidden and the please_set_location text is shown.
                if (it != null) {
                    baseViewModel.showDialog()
                    baseViewModel.setCounterValue(null)
                } else {
                    baseViewModel.hideDialog()
                    baseViewModel.setCounterValue(R.string.please_set_location)
                }
            }
        }
    }
}
