/*
 * Draws a filled pie wedge whose angle follows a fraction, for use as a battery indicator.
 * onSizeChanged caches the largest centered circle for the current size, and onDraw sweeps a wedge
 * clockwise from the top of that circle in proportion to progress. Setting grey or progress
 * requests a redraw.
 */
package com.talvarex.dev.somethingwidgets.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

internal class BatteryProgressView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Set only in onSizeChanged, so they stay zero and nothing visible is drawn until the view has
     * been laid out.
     */
    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    var grey = Color.parseColor("#38B3B3B3")
        set(value) {
            field = value
            invalidate()
        }

    /**
     * A fraction of a full turn, not clamped here: 0.25 sweeps a 90 degree wedge.
     */
    var progress = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.apply {
            color = grey
            style = Paint.Style.FILL
            strokeWidth = 2f
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val rect = RectF(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        paint.style = Paint.Style.FILL
        paint.color = grey

        // Start at the top of the circle
        val startAngle = 270f
        val sweepAngle = progress * 360f

        // Passing true for useCenter joins the arc ends to the center, so a filled wedge is drawn
        // rather than a ring segment.
        canvas.drawArc(rect, startAngle, sweepAngle, true, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the shorter side keeps the circle inside the view, so a 200 by 100 view gets radius
        // 50 centered at (100, 50).
        radius = min(w, h) / 2f
        centerX = w / 2f
        centerY = h / 2f
    }

    fun setCharging(value: Boolean) {
        invalidate()
    }
}
