/*
 * A time picker made of two snapping wheels, hours and minutes, side by side. WheelPicker sizes
 * the rows and draws the selection window. Each Wheel reports the row it settled on, and
 * WheelPicker turns that into a time clamped to the range and passes it up. The caller then
 * recomposes with a new selectedValue, which each Wheel either already shows or scrolls to.
 */
package wheelpicker

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import java.time.LocalTime

/** How the wheel looks: its size and, when outlined, the selection window's shape, fill and border. */
data class WheelPickerConfig(
    val size: DpSize = DpSize(112.dp, 96.dp),
    val outlinedView: Boolean = true,
    val backgroundShape: Shape = RoundedCornerShape(8.dp),
    val backgroundColor: Color = Color.Transparent,
    val backgroundBorder: BorderStroke? = null,
)

/** The value a wheel settled on and its row index. */
class SnapResult<T>(val value: T, val index: Int)

/**
 * An hour wheel and a minute wheel, three rows high; the middle row is the value. A settled scroll
 * reports the new time, kept within minValue..maxValue, through onValueChanged.
 */
@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    selectedValue: LocalTime,
    minValue: LocalTime,
    maxValue: LocalTime,
    foregroundColor: Color,
    textStyle: TextStyle,
    backgroundColor: Color,
    wheelConfig: WheelPickerConfig,
    onValueChanged: (SnapResult<LocalTime>, Int) -> Int?,
) {
    /**
     * Three rows fill the height, so the default 96 dp gives 32 dp rows.
     */
    val rowHeight = wheelConfig.size.height / 3
    Box(modifier.size(wheelConfig.size).background(backgroundColor), contentAlignment = Alignment.Center) {
        // Drawn before the Row, so the window sits behind the numbers; the Box's centre alignment
        // places it on the middle row.
        if (wheelConfig.outlinedView) {
            Box(
                Modifier.fillMaxWidth().height(rowHeight)
                    .background(wheelConfig.backgroundColor, wheelConfig.backgroundShape)
                    .then(wheelConfig.backgroundBorder?.let { Modifier.border(it, wheelConfig.backgroundShape) } ?: Modifier)
            )
        }
        Row {
            // Hours 0 to 23 fill the left half; the default 112 dp width gives each wheel 56 dp.
            Wheel(24, selectedValue.hour, rowHeight, wheelConfig.size.width / 2, foregroundColor, textStyle) { hour ->
                val time = selectedValue.withHour(hour).coerceIn(minValue, maxValue)
                onValueChanged(SnapResult(time, hour), hour)
            }
            Wheel(60, selectedValue.minute, rowHeight, wheelConfig.size.width / 2, foregroundColor, textStyle) { minute ->
                val time = selectedValue.withMinute(minute).coerceIn(minValue, maxValue)
                onValueChanged(SnapResult(time, minute), minute)
            }
        }
    }
}

@Composable
private fun Wheel(
    count: Int,
    selected: Int,
    rowHeight: androidx.compose.ui.unit.Dp,
    width: androidx.compose.ui.unit.Dp,
    color: Color,
    textStyle: TextStyle,
    onSnapped: (Int) -> Unit,
) {
    // Starting with selected as the first visible item places it in the middle row.
    val state = rememberLazyListState(initialFirstVisibleItemIndex = selected)
    // Read after the frame wait below, so it sees the selected value from the newest composition
    // rather than the one the effect started with.
    val currentSelected by rememberUpdatedState(selected)
    // Keyed on scrolling, this effect restarts when a scroll starts and when it ends; only a
    // settled wheel resting off its selected row acts.
    LaunchedEffect(state.isScrollInProgress) {
        // With one row of padding above, the first visible row is the middle one once settled.
        if (!state.isScrollInProgress && state.firstVisibleItemIndex != selected) {
            onSnapped(state.firstVisibleItemIndex)
            // One frame gives the caller time to recompose with the new value. If the caller kept
            // the old time or clamped it, the wheel scrolls back, e.g. to 8 in the example above.
            withFrameNanos { }
            if (state.firstVisibleItemIndex != currentSelected) state.scrollToItem(currentSelected)
        }
    }
    LaunchedEffect(selected) {
        // An outside change of selected moves the wheel, but not in the middle of a user's scroll.
        if (!state.isScrollInProgress && state.firstVisibleItemIndex != selected) state.scrollToItem(selected)
    }
    // One row of padding above and below lets the first and last values reach the middle row.
    LazyColumn(
        modifier = Modifier.width(width).height(rowHeight * 3),
        state = state,
        contentPadding = PaddingValues(vertical = rowHeight),
        flingBehavior = rememberSnapFlingBehavior(state),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(count) { value ->
            Box(Modifier.height(rowHeight).fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Two digits with a leading zero, so 5 shows as 05.
                Text("%02d".format(value), style = textStyle, color = color, textAlign = TextAlign.Center)
            }
        }
    }
}
