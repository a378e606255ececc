/*
 * Mirrors the stored control toggle type into the activity's three control-centre flags while the
 * activity's lifecycle is at least started.
 */
package app.controls.ui

import androidx.lifecycle.flowWithLifecycle
import com.talvarex.dev.somethingwidgets.widgets.controls.SingleControlCenterConfigActivity
import controls.ControlCenterItem
import kotlinx.coroutines.flow.collectLatest

class ObserveDataContinuation(private val activity: SingleControlCenterConfigActivity) {
    suspend fun observeData() {
        // collectLatest drops handling of a config that has been superseded. For example, a
        // HOTSPOT key sets wifiEnabled true and the other two false, so at most one flag ends up
        // true.
        activity.baseViewModel.configState.flowWithLifecycle(activity.lifecycle).collectLatest { config ->
            val fromName = ControlCenterItem.fromKey(config.controlsToggleType)
            activity.controlsViewModel.bluetoothEnabled.value =
                fromName == ControlCenterItem.BLUETOOTH
            activity.controlsViewModel.wifiEnabled.value =
                fromName == ControlCenterItem.WIFI || fromName == ControlCenterItem.HOTSPOT
            activity.controlsViewModel.dndEnabled.value =
                fromName == ControlCenterItem.SOUND_MODE || fromName == ControlCenterItem.DND
        }
    }
}
