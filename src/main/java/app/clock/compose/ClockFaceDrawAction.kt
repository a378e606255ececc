/*
 * Draws a clock face onto a Compose DrawScope whenever the object is invoked as a plain function.
 * It first draws twelve spokes from the center, then an hour hand and a minute hand set from the
 * current local time. All geometry is measured from the scope's center, and hand lengths and
 * stroke widths scale with the canvas width, so one instance draws at any size. The time is read
 * inside each call, so the hands only move when the scope is redrawn.
 */
package app.clock.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

class ClockFaceDrawAction(
    private val tickColor: Color,
    private val hourHandColor: Color,
    private val minuteHandColor: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val centerX = size.width / 2
            val centerY = size.height / 2
            // Each step of i turns by 30 degrees, so the twelve spokes are evenly spaced around
            // the center.
            repeat(12) { i ->
                val angle = Math.toRadians((i * 30).toDouble())
                val x = centerX + 3f * centerX * cos(angle).toFloat()
                val y = centerY + 3f * centerX * sin(angle).toFloat()
                drawLine(
                    color = tickColor,
                    start = androidx.compose.ui.geometry.Offset(centerX, centerY),
                    end = androidx.compose.ui.geometry.Offset(x, y),
                    strokeWidth = 1.dp.toPx()
                )
            }
            val now = java.time.LocalDateTime.now()
            // Folds the 24-hour clock onto 0 to 11, so 15:00 and 3:00 give the same hour angle.
            val hour = now.hour % 12
            val minute = now.minute.toDouble()
            // Thirty degrees per hour plus half a degree per minute lets the hour hand creep
            // between marks, and minus 90 makes zero point up on a y-down canvas; at 3:30 this
            // gives 90 + 15 - 90 = 15 degrees.
            val hourAngle = (hour * 30 + 0.5 * minute - 90).toDouble()
            // Six degrees per minute, shifted by minus 90 as well; at 15 minutes the result is 0
            // degrees, pointing right.
            val minuteAngle = (minute * 6 - 90).toDouble()
            // The hour hand reaches half of the half-width, shorter than the minute hand's three
            // quarters.
            val hourX = centerX + 0.5f * centerX * cos(Math.toRadians(hourAngle)).toFloat()
            val hourY = centerY + 0.5f * centerX * sin(Math.toRadians(hourAngle)).toFloat()
            drawLine(
                color = hourHandColor,
                start = Offset(centerX, centerY),
                end = Offset(hourX, hourY),
                strokeWidth = size.width * 0.04f,
                cap = StrokeCap.Round,
            )
            val minuteX = centerX + 0.75f * centerX * cos(Math.toRadians(minuteAngle)).toFloat()
            val minuteY = centerY + 0.75f * centerX * sin(Math.toRadians(minuteAngle)).toFloat()
            drawLine(
                color = minuteHandColor,
                start = Offset(centerX, centerY),
                end = Offset(minuteX, minuteY),
                strokeWidth = size.width * 0.02f,
                cap = StrokeCap.Round,
            )
        }
    }
}
