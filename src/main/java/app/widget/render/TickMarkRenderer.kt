/*
 * Paints 60 tick marks around the clock rim, every fifth one longer and wider to mark the hours;
 * time and ambient mode do not affect them.
 */
package app.widget.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import app.glance.ThemeMode2 as ThemeMode
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.sin
import app.widget.dpToPxInt

class TickMarkRenderer(val context: Context, val theme: ThemeMode) : ClockFaceDrawer {

    // PAINT
    val tickPaint = Paint().apply {
        color = context.resources.getColor(theme.colorRes(context), null)
        strokeCap = Paint.Cap.ROUND
    }

    override fun draw(
        canvas: Canvas,
        centerX: Int,
        centerY: Int,
        clockWidth: Int,
        clockHeight: Int,
        time: Calendar,
        isAmbient: Boolean
    ) {
        // The radius fits the smaller side; a 200×300 clock gives 100, so hour ticks run from 84.5
        // to 95 px from the centre and the rest from 87 to 95.
        val radius = clockHeight.coerceAtMost(clockWidth) / 2

        for (i in 0 until 60) {
            val isHour = i % 5 == 0
            val tickDistanceFromCenter = if (isHour) 0.845f else 0.87f
            val tickWidth = (if (isHour) 16 else 6).dpToPxInt()

            // PAINT
            tickPaint.color = context.resources.getColor(theme.colorRes(context), null)
            tickPaint.strokeWidth = tickWidth.toFloat()

            // Each step is 6 degrees; tick 0 lies on the positive x axis, and because the canvas y
            // axis points down, later ticks go clockwise.
            val angle = Math.toRadians((i * 6).toDouble()) // Convert degrees to radians

            // START COORDINATES
            val startX =
                centerX + radius * tickDistanceFromCenter * cos(angle).toFloat()
            val startY =
                centerY + radius * tickDistanceFromCenter * sin(angle).toFloat()

            // END COORDINATES
            val endX = centerX + radius * 0.95f * cos(angle).toFloat()
            val endY = centerY + radius * 0.95f * sin(angle).toFloat()

            canvas.drawLine(startX, startY, endX, endY, tickPaint)
        }
    }
}
