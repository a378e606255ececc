/*
 * Paints a filled pie slice into a DrawScope, starting at twelve o'clock.
 */
package app.ui.commons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

internal class ArcProgressDrawer(
    private val color: Color,
    private val fraction: Float
): (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The sweep grows clockwise with fraction, so 0.25 gives 90 degrees, a quarter wedge.
        scope.drawArc(
            color = color,
            startAngle = 270f,
            sweepAngle = fraction * 360f,
            useCenter = true,
            style = Fill
        )
    }
}
