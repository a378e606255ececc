/*
 * Draws a circle under a composable's content, placed horizontally by an observed offset, as a
 * reusable draw lambda.
 */
package app.ui.commons

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class CircleDrawLambda(
    private val circleColor: Color,
    private val radius: Dp,
    private val offsetState: State<Float> // observed state
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        // radius acts as a diameter: at density 2, 24.dp is 48 px, giving a 24 px circle radius
        // and a centre x of 24 px plus the offset.
        val circleRadius = with(scope) { radius.toPx() } / 2f
        val centerX = with(scope) { radius.toPx() } / 2f + offsetState.value // read value inside draw

        scope.drawCircle(
            color = circleColor,
            radius = circleRadius,
            center = scope.center.copy(x = centerX)
        )
        // Content is drawn after the circle, so it sits on top.
        scope.drawContent()
    }
}
