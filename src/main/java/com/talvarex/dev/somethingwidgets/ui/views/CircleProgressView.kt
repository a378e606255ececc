/*
 * Draws a circle with a stroked outline, filled with a vertical gradient that runs from
 * transparent to levelColor. The gradient's start moves up as level grows, so a fuller level shows
 * more solid color. Every property setter invalidates, and onDraw recomputes all geometry from the
 * current width, height and stroke width, so no size callback is needed.
 */
package com.talvarex.dev.somethingwidgets.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var level = 0.5f
        set(value) {
            // Clamped to 0..1 so the gradient start stays inside the inset band computed in
            // onDraw.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }
    var levelColor = Color.parseColor("#FFD71921")
        set(value) {
            field = value
            invalidate()
        }

    var strokeColor = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    var strokeWidth: Float = 4f
        set(value) {
            field = value
            invalidate()
        }

    private val strokePaint: Paint =
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

    private val fillPaint: Paint =
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val radius = minOf(this.width, this.height) / 2f
        // The stroke is centered on strokeRadius and reaches half a stroke width inward, so the
        // fill ends half a stroke width short of the outline's inner edge.
        val fillRadius = radius - 2 * strokeWidth
        val strokeRadius = radius - strokeWidth

        val centerX = this.width / 2f
        val centerY = this.height / 2f

        // The gradient starts higher the fuller the level is
        val startY = (1 - level) * (this.height - 6 * strokeWidth) + strokeWidth * 3
        val endY = this.height - 3 * strokeWidth
        // Uses a transparent paint color when the level is at or below 0.01.
        val color = if (level > 0.01f) levelColor else Color.TRANSPARENT

        fillPaint.run {
            setColor(color)
            shader = LinearGradient(
                0f,
                startY,
                0f,
                endY,
                Color.TRANSPARENT,
                levelColor,
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawCircle(centerX, centerY, fillRadius, fillPaint)

        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
        canvas.drawCircle(centerX, centerY, strokeRadius, strokePaint)
    }
}
