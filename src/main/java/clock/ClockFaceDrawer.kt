/*
 * Draws a fixed analog clock face into a DrawScope: a filled circle, then 60 radial ticks, then an
 * hour hand and a minute hand from the centre. The class implements (DrawScope) -> Unit, so an
 * instance can be used wherever a draw lambda is expected. All sizes and colors come from the
 * constructor, and the hands never show the current time.
 */
package clock

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

class ClockFaceDrawer(
    val hourHandLength: Dp,
    val hourHandWidth: Dp,
    val minuteHandLength: Dp,
    val minuteHandWidth: Dp,
    val backgroundColor: Color,
    val tickColor: Color,
    val hourHandColor: Color,
    val minuteHandColor: Color
) : (DrawScope) -> Unit {

    /**
     * Each later layer paints over the earlier ones; the hands use fixed angles of 120 and 60
     * degrees, about the 7 and 5 o'clock positions.
     */
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Using the smaller side keeps the face inside a canvas that isn't square.
            val radius = size.minDimension / 2

            // Draw the clock face
            drawCircle(
                color = backgroundColor,
                radius = radius
            )

            // Draw the tick marks, longer and thicker on every fifth one
            for (i in 0 until 60) {
                // Every fifth tick starts at 0.8 of the radius instead of 0.875 and has a 4.dp
                // stroke instead of 2.dp, so it is longer and thicker; all ticks end at 0.95.
                val distanceMultiplier = if (i % 5 == 0) 0.8f else 0.875f
                val circleRadius = if (i % 5 == 0) 4f.dp else 2f.dp
                // Ticks are 6 degrees apart, and 0 points right; because y grows downward, i = 15
                // (90 degrees) lands at the bottom.
                val stepAngle = Math.toRadians((i * 6).toDouble())
                val startX = center.x + radius * distanceMultiplier * cos(stepAngle).toFloat()
                val startY = center.y + radius * distanceMultiplier * sin(stepAngle).toFloat()
                val endX = center.x + radius * 0.95f * cos(stepAngle).toFloat()
                val endY = center.y + radius * 0.95f * sin(stepAngle).toFloat()
                drawLine(
                    color = tickColor,
                    start = Offset(startX, startY),
                    end = Offset(endX, endY),
                    strokeWidth = circleRadius.toPx(),
                    cap = StrokeCap.Round
                )
            }

            // Draw the hour hand
            drawLine(
                color = hourHandColor,
                start = center,
                end = Offset(center.x + hourHandLength.toPx() * cos(Math.toRadians(120.0)).toFloat(), center.y + hourHandLength.toPx() * sin(Math.toRadians(120.0)).toFloat()),
                strokeWidth = hourHandWidth.toPx(),
                cap = StrokeCap.Round
            )

            // Draw the minute hand
            drawLine(
                color = minuteHandColor,
                start = center,
                end = Offset(center.x + minuteHandLength.toPx() * cos(Math.toRadians(60.0)).toFloat(), center.y + minuteHandLength.toPx() * sin(Math.toRadians(60.0)).toFloat()),
                strokeWidth = minuteHandWidth.toPx(),
                cap = StrokeCap.Round
            )
        }
    }
}
