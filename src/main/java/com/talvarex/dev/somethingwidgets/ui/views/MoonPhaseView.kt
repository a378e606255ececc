package com.talvarex.dev.somethingwidgets.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils

/**
 * The moon as a disc of dots: the lit part of the phase in the primary colour, the rest faded.
 */
class MoonPhaseView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var moonPhase = MoonPhase.NewMoon
        set(value) {
            field = value
            invalidate()
        }

    var primaryColor = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    var dotRadius = 8f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        val step = dotRadius * 2.5f
        val count = (radius / step).toInt()
        // The terminator: points left of it are lit while waxing, right of it while waning.
        val edge = cx - radius + 2 * radius * moonPhase.lit
        for (i in -count..count) {
            for (j in -count..count) {
                val x = cx + i * step
                val y = cy + j * step
                val dx = x - cx
                val dy = y - cy
                if (dx * dx + dy * dy > (radius - dotRadius) * (radius - dotRadius)) continue
                val lit = if (moonPhase.waxing) x >= 2 * cx - edge else x <= edge
                dotPaint.color = if (lit) primaryColor else ColorUtils.setAlphaComponent(primaryColor, 0x40)
                canvas.drawCircle(x, y, dotRadius, dotPaint)
            }
        }
    }
}
