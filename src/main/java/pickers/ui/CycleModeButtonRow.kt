/*
 * Draws three joined segmented buttons for choosing a ConfigMode held in a caller-owned
 * MutableState. The highlighted segment follows only the subtype of selectedState.value, not the
 * mode argument, and each click handler is a remembered action object reused across
 * recompositions.
 */
package pickers.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import model.ConfigMode

@Composable
fun SingleChoiceSegmentedButtonRowScope.CycleModeButtonRow(
    mode: ConfigMode,
    selectedState: MutableState<ConfigMode>,
) {
    val borderStroke = SegmentedButtonDefaults.borderStroke(SegmentedButtonDefaults.colors().activeBorderColor)

    // Only the outer corners of the first and last segments are rounded, so the three read as one
    // pill.
    SegmentedButton(
        selectedState.value is ConfigMode.First,
        remember(mode) { StateUpdateAction(mode, selectedState) },
        shape = RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp),
        border = borderStroke,
        label = PickerComposableSingletons.lambda1,
    )
    SegmentedButton(
        selectedState.value is ConfigMode.Second,
        remember(mode) { SelectionSetUpdateAction(mode, selectedState) },
        shape = RectangleShape,
        border = borderStroke,
        label = PickerComposableSingletons.lambda2,
    )
    // Remembered without a key, so this action is built once and is not rebuilt when mode changes.
    SegmentedButton(
        selectedState.value is ConfigMode.Third,
        remember { ResetSelectionAction(selectedState) },
        shape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp),
        border = borderStroke,
        label = PickerComposableSingletons.lambda3,
    )
}
