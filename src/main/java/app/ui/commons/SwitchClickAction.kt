package app.ui.commons

import androidx.compose.runtime.MutableState

/** A click on CustomSwitchButton: flips the switch and reports the new value. */
class SwitchClickAction(
    private val onValueChange: (Boolean) -> Unit,
    private val isChecked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isChecked.value = !isChecked.value
        onValueChange(isChecked.value)
    }
}
