package app.ui.commons

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The 20 x 5 battery dot grid: the used part on top in offColor, the dot at the level in
 * chargeColor, the charge below it in onColor.
 */
@Composable
fun BatteryVerticalDots(modifier: Modifier, fraction: Float, onColor: Color, offColor: Color, chargeColor: Color) {
    Canvas(
        modifier = modifier,
        onDraw = remember(fraction, onColor, offColor, chargeColor) { DotGridPainter(offColor, fraction, chargeColor, onColor) }
    )
}
