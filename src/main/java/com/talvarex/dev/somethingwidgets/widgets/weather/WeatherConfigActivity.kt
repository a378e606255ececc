/*
 * Configures a weather widget by letting the user pick a location through a separate activity,
 * saving it through the location view model, and showing the widget's config and temperature unit
 * in Compose. On creation it loads any location already stored for this widget id. It then watches
 * the selected location to switch the base view model's dialog and counter text. Pressing add also
 * schedules an immediate one-time weather fetch for the widget.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.main.StringResIds
import com.talvarex.dev.somethingwidgets.domain.location.model.Location
import com.talvarex.dev.somethingwidgets.workers.WeatherFetchWorker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import locationsearch.LocationContract
import locationsearch.LocationViewModel
import app.location.LocationAction
import weatherrefresh.WeatherConfigContent

@AndroidEntryPoint
class WeatherConfigActivity : Hilt_WeatherConfigActivity() {

    private val locationViewModel: LocationViewModel by viewModels()

    @Inject
    lateinit var weatherRepository: LocationAction

    /**
     * A null result from the picker is ignored; a null name, region or country becomes an empty
     * string before the location is saved.
     */
    private val getLocationResult = registerForActivityResult(LocationContract()) { result ->
        result?.let { location ->
            val mappedLocation = Location(
                id = location.id,
                name = location.name ?: "",
                region = location.region ?: "",
                country = location.country ?: "",
                latitude = location.latitude,
                longitude = location.longitude,
                remoteId = location.remoteId
            )
            // Saving runs on the IO dispatcher in the view model's scope, which outlives the
            // activity until the view model is cleared.
            locationViewModel.viewModelScope.launch(Dispatchers.IO) {
                locationViewModel.saveLocation(mappedLocation)
            }
        }
    }

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        val config by baseViewModel.configState.asStateFlow().collectAsState()
        val location by locationViewModel.selectedLocation.collectAsState()
        // The picker is launched with the widget id from the current config state.
        WeatherConfigContent(
            location = location,
            configuration = config,
            onAction = { getLocationResult.launch(config.widgetId) },
            onChange = baseViewModel::saveTemperatureUnit
        )
    }

    override fun doAfterAddWidgetPressed() {
        super.doAfterAddWidgetPressed()
        WeatherFetchWorker.scheduleWorkOnceNow(context = this, widgetId = widgetId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The widget id is copied into a local here, so the coroutine uses the value read at
        // creation.
        val widgetId = widgetId
        locationViewModel.viewModelScope.launch(Dispatchers.IO) {
            locationViewModel.loadLocation(widgetId)
        }
        lifecycleScope.launch {
            // Each emission toggles the UI: a set location calls showDialog and clears the counter
            // text, while null calls hideDialog and shows the set-location prompt.
            locationViewModel.selectedLocation.collect {
                if (it != null) {
                    baseViewModel.showDialog()
                    baseViewModel.setCounterValue(null)
                } else {
                    baseViewModel.hideDialog()
                    baseViewModel.setCounterValue(StringResIds.please_set_location)
                }
            }
        }
    }
}
