/*
 * Draws progress of the given colour and fraction on a square canvas of the given size, delegating
 * the drawing to an ArcProgressDrawer.
 */
package app.ui.commons

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

@Preview
@Composable
fun ProgressView(size: Dp, color: Color, fraction: Float) {
    // remember keyed on color and fraction keeps one drawer object until either value changes, and
    // then builds a new one.
    Canvas(
        modifier = Modifier.size(size),
        onDraw = remember(color, fraction) { ArcProgressDrawer(color, fraction) }
    )
}
