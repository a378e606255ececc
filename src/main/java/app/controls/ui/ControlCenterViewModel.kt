package app.controls.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import p5.m0_2

@HiltViewModel
class ControlCenterViewModel @Inject constructor() : ViewModel() {
    /**
     * Each flag starts from true, before any config has been observed.
     */
    val wifiEnabled = m0_2.a(true)
    val bluetoothEnabled = m0_2.a(true)
    val dndEnabled = m0_2.a(true)
}
