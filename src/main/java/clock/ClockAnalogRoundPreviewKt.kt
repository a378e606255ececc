/*
 * Renders a static analog clock preview: a transparent box of the given size holds a
 * circle-clipped canvas, and a ClockFaceDrawer does all the drawing. The drawer is built from
 * theme colors and from hand sizes derived from clockSize, then kept with remember and passed as
 * the canvas draw lambda.
 */
package clock

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun ClockAnalogRoundPreview(clockSize: Dp = 156.dp) {

    // Hand lengths scale with the clock while widths stay fixed; at the default 156.dp the hour
    // hand is 31.2.dp and the minute hand 52.dp.
    val hourHandLength = clockSize / 5
    val hourHandWidth = 18.dp
    val minuteHandLength = clockSize / 3
    val minuteHandWidth = 10.dp

    Box(
        modifier = Modifier
            .size(clockSize)
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {

        val baseColor = MaterialTheme.colorScheme.background
        val accentColor = MaterialTheme.colorScheme.primary
        val hoursColor = MaterialTheme.colorScheme.onBackground
        val ticksColor = MaterialTheme.colorScheme.onBackground

        // Keeps one drawer across recompositions and builds a new one only when a listed key
        // changes, such as a theme color switch.
        val drawScope = remember(
            baseColor, ticksColor, hoursColor, hourHandLength, accentColor, minuteHandLength
        ) {
            ClockFaceDrawer(
                hourHandLength = hourHandLength,
                hourHandWidth = hourHandWidth,
                minuteHandLength = minuteHandLength,
                minuteHandWidth = minuteHandWidth,
                backgroundColor = baseColor,
                tickColor = ticksColor,
                hourHandColor = hoursColor,
                minuteHandColor = accentColor
            )
        }

        // The drawer is itself a (DrawScope) -> Unit, so it can be the onDraw argument; the
        // circular clip stops anything from being drawn outside the round face.
        Canvas(
            modifier = Modifier
                .size(clockSize)
                .clip(CircleShape),
            onDraw = drawScope
        )
    }
}
