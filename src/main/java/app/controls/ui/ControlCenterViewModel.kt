/*
 * Holds three observable on/off flags for the config screen; each starts true until
 * ObserveDataContinuation writes values derived from the stored toggle type.
 */
package app.controls.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class ControlCenterViewModel @Inject constructor() : ViewModel() {
    val wifiEnabled = MutableStateFlow(true)
    val bluetoothEnabled = MutableStateFlow(true)
    val dndEnabled = MutableStateFlow(true)
}
