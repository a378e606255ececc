/*
 * Draws a grid of equal dots that fills column by column, top to bottom within each column and
 * then left to right. The share of dots set by progress takes activeColor, the next dot takes
 * highlightDotColor and the rest take inactiveColor. Dot size comes from the width alone, so the
 * columns and their gaps fill it exactly; the grid's height follows from rows and is not fitted to
 * the view.
 */
package com.talvarex.dev.somethingwidgets.ui.views

import app.ui.main.ColorResources

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

class HorizontalDottedProgressBarView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)

    var activeColor = ContextCompat.getColor(context, ColorResources.color_on_background_primary)
        set(value) {
            field = value
            invalidate()
        }

    var highlightDotColor = ContextCompat.getColor(context, ColorResources.color_primary)
        set(value) {
            field = value
            invalidate()
        }

    var inactiveColor = ContextCompat.getColor(context, ColorResources.light_grey)
        set(value) {
            field = value
            invalidate()
        }

    var dotSpacingPercentage = 0.05f // Spacing between dots as a fraction of the dot radius
        set(value) {
            field = value
            invalidate()
        }

    var rows = 3
        set(value) {
            field = value
            invalidate()
        }

    var columns = 20
        set(value) {
            field = value
            invalidate()
        }

    private val totalDots: Int
        get() = columns * rows

    var progress = 0.5f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Truncates: 60 dots at progress 0.5 give 30 active dots, indices 0 to 29, with index 30
        // highlighted; at progress 1 every dot is active and none is highlighted.
        val activeDots = (totalDots * progress).toInt()
        val totalWidth = width.toFloat()
        // The width is 2r per column plus the spacing fraction times r per gap, solved for r:
        // width 410 with 20 columns and 0.05 gives 410 / 40.95, about 10.01.
        val dotRadius = totalWidth / (2 * columns + dotSpacingPercentage * (columns - 1))
        val spacing = 2 * dotRadius

        var dotIndex = 0

        for (col in 0 until columns) {
            for (row in 0 until rows) {
                // Each step adds one diameter plus the gap, and the one-radius offset puts the
                // first dot against the left and top edges.
                val centerX = dotSpacingPercentage * dotRadius * col + (col * spacing + dotRadius)
                val centerY = dotSpacingPercentage * dotRadius * row + (row * spacing + dotRadius)

                val dotColor = when {
                    dotIndex < activeDots -> activeColor
                    dotIndex == activeDots -> highlightDotColor
                    else -> inactiveColor
                }

                dotPaint.color = dotColor
                canvas.drawCircle(centerX, centerY, dotRadius, dotPaint)
                dotIndex++
            }
        }
    }
}
