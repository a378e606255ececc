package app.ui.commons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Draws CircleProgressView: a ring in [to] and, inside it, a disc filled with [from] from the
 * bottom up to [progress] (0..1), as the battery widget's view does.
 */
class CircleDrawLambda2(
    private val progress: Float,
    private val from: Color,
    private val strokeWidth: Dp,
    private val to: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val stroke = strokeWidth.toPx()
        val radius = size.minDimension / 2f
        if (progress > 0.01f) {
            val top = (1 - progress.coerceIn(0f, 1f)) * (size.height - 6 * stroke) + 3 * stroke
            val fill = Brush.verticalGradient(listOf(Color.Transparent, from), startY = top, endY = size.height - 3 * stroke)
            drawCircle(fill, radius - 2 * stroke, center = Offset(size.width / 2f, size.height / 2f))
        }
        drawCircle(to, radius - stroke, style = Stroke(stroke))
    }
}
