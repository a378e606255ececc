/*
 * Draws a circular progress indicator: a square Box of the given size holds a full-size Canvas
 * drawn by CircleDrawLambda2.
 */
package app.ui.commons

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

@Composable
@Preview
fun CircleProgressView(
    size: Dp,
    strokeWidth: Dp,
    progress: Float,
    from: Color,
    to: Color,
) {
    Box(modifier = Modifier.size(size), contentAlignment = Alignment.TopStart) {
        // The draw object is remembered on progress, both colors and stroke width, so it is
        // rebuilt only when one of them changes.
        Canvas(
            modifier = Modifier
                .matchParentSize(),
            remember(progress, from, strokeWidth, to) { CircleDrawLambda2(progress, from, strokeWidth, to) }
        )
    }
}
