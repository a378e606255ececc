/*
 * Draws the four time-unit buttons (seconds, minutes, hours, days) inside a single-choice
 * segmented row and keeps them tied to one shared CycleInterval state. A button shows as selected
 * when its unit matches the state's timeUnit. A click replaces the whole CycleInterval with a new
 * one in that unit. The interval number is carried over unchanged and not converted between units,
 * so 90 seconds becomes 90 minutes.
 */
package pickers.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import java.util.concurrent.TimeUnit
import model.CycleInterval

@Composable
fun CycleModeSegmentsContent(
    scope: SingleChoiceSegmentedButtonRowScope,
    unitState: MutableState<CycleInterval>,
) {
    // Computed once per composition and shared by all four buttons, so every segment has the same
    // active border colour.
    val border = SegmentedButtonDefaults.borderStroke(SegmentedButtonDefaults.colors().activeBorderColor)
    // Picking seconds from a 5-minute interval gives 10 seconds. Picking it from 30 minutes gives
    // 30 seconds.
    scope.SegmentedButton(
        selected = TimeUnit.SECONDS == unitState.value.timeUnit,
        // Intervals in seconds are kept at 10 or more.
        onClick = { unitState.value = CycleInterval(unitState.value.interval.coerceAtLeast(10L), TimeUnit.SECONDS) },
        shape = RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp),
        border = border,
        label = PickerComposableSingletons.secondsLabel,
    )
    // The middle segments use a rectangle shape. Only the first and last segments round their
    // outer corners, which gives the row one pill outline.
    scope.SegmentedButton(
        selected = TimeUnit.MINUTES == unitState.value.timeUnit,
        onClick = { unitState.value = CycleInterval(unitState.value.interval, TimeUnit.MINUTES) },
        shape = RectangleShape,
        border = border,
        label = PickerComposableSingletons.minutesLabel,
    )
    scope.SegmentedButton(
        selected = TimeUnit.HOURS == unitState.value.timeUnit,
        onClick = { unitState.value = CycleInterval(unitState.value.interval, TimeUnit.HOURS) },
        shape = RectangleShape,
        border = border,
        label = PickerComposableSingletons.hoursLabel,
    )
    scope.SegmentedButton(
        selected = TimeUnit.DAYS == unitState.value.timeUnit,
        onClick = { unitState.value = CycleInterval(unitState.value.interval, TimeUnit.DAYS) },
        shape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp),
        border = border,
        label = PickerComposableSingletons.daysLabel,
    )
}
