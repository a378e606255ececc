/*
 * Adapts the generic WheelPicker to LocalTime. The range defaults to the whole day, and each
 * snapped value is forwarded to onTimeChanged.
 */
package timepicker

import wheelpicker.WheelPicker
import wheelpicker.WheelPickerConfig
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import java.time.LocalTime

@Composable
fun WheelTimePicker(
    modifier: Modifier = Modifier,
    selectedTime: LocalTime,
    minTime: LocalTime = LocalTime.MIN,
    maxTime: LocalTime = LocalTime.MAX,
    foregroundColor: Color,
    textStyle: TextStyle,
    backgroundColor: Color,
    wheelConfig: WheelPickerConfig,
    onTimeChanged: (LocalTime) -> Unit,
) {


    // The callback passes the snapped time to the caller and returns snapResult.index unchanged.
    // The second lambda argument is ignored.
    WheelPicker(
        modifier = modifier,
        selectedValue = selectedTime,
        minValue = minTime,
        maxValue = maxTime,
        foregroundColor = foregroundColor,
        textStyle = textStyle,
        backgroundColor = backgroundColor,
        wheelConfig = wheelConfig,
        onValueChanged = { snapResult, _ ->
            onTimeChanged(snapResult.value)
            snapResult.index
        }
    )
}
