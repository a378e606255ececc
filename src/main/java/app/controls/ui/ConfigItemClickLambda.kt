/*
 * Turns a tapped control-centre item into a background update of the activity's base view model,
 * and can be passed anywhere an item callback is expected.
 */
package app.controls.ui

import androidx.lifecycle.viewModelScope
import com.talvarex.dev.somethingwidgets.widgets.controls.SingleControlCenterConfigActivity
import controls.ControlCenterItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ConfigItemClickLambda(
    private val activity: SingleControlCenterConfigActivity
) : (ControlCenterItem) -> Unit {
    override fun invoke(item: ControlCenterItem) {
        val baseViewModel = activity.baseViewModel
        // Running on the IO dispatcher in viewModelScope ties the update to that view model's
        // lifetime rather than to the composition's.
        baseViewModel.viewModelScope.launch(Dispatchers.IO) {
            baseViewModel.updateControlsToggleType(item)
        }
    }
}
