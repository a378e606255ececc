/*
 * Previews the analog square clock face: a canvas of the given size with the theme background and
 * 20 dp rounded corners, drawn by ClockFaceDrawAction.
 */
package app.clock.compose

import preview.PreviewSurface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Without an argument the preview is 156 dp square.
 */
@Composable
@Preview
fun ClockAnalogSquareWidgetPreview(size: Dp = 156.dp) {
    val primary = MaterialTheme.colorScheme.primary
    val onBackground = MaterialTheme.colorScheme.onBackground
    // The tick colour is onBackground at 12.5% alpha, so the ticks stay faint behind the hands.
    val tick = onBackground.copy(alpha = 0.125f)
    PreviewSurface {
        // The same shape serves both the background and the clip, so the fill and the drawing
        // share the rounded corners.
        val shape = RoundedCornerShape(20.dp)
        Canvas(
            Modifier.size(size).background(MaterialTheme.colorScheme.background, shape).clip(shape),
            ClockFaceDrawAction(tick, onBackground, primary)
        )
    }
}
