/*
 * Draws a horizontal rounded bar made of a full-width track, a blurred glow and a solid fill whose
 * width follows progress as a percentage, plus a thin centered vertical mark. Colors come from
 * theme resources at construction and are copied into the paints again at the start of every
 * onDraw, so changing a color property takes effect on the next draw. The shapes are layered in
 * draw order: the fill covers the inner part of the glow, and the mark is drawn over both.
 */
package com.talvarex.dev.somethingwidgets.ui.views

import app.ui.main.ColorResources

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import app.widget.dpToPxFloat

class GlowingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val trackPaint: Paint
    private val progressPaint: Paint
    private val glowPaint: Paint
    private val borderPaint: Paint

    /**
     * A percentage from 0 to 100, clamped so the fill never extends past the right edge.
     */
    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    var progressColor = ContextCompat.getColor(context, ColorResources.color_primary)
        set(value) {
            field = value
            invalidate()
        }
    var trackColor = ContextCompat.getColor(context, ColorResources.light_grey)
        set(value) {
            field = value
            invalidate()
        }

    var borderColor = ContextCompat.getColor(context, ColorResources.dark_grey)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The paints take the initial color values here; onDraw resyncs them from the properties
     * before each draw.
     */
    init {
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = trackColor
            style = Paint.Style.FILL
        }
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressColor
            style = Paint.Style.FILL
        }
        glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressColor
            style = Paint.Style.FILL
            // The OUTER blur draws only outside the shape's edge, so the glow shows as a halo
            // around the fill.
            maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.OUTER)
        }
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = 2f.dpToPxFloat()
        }
    }

    /**
     * Declared after init, so the init block cannot read it; it is first used in onDraw.
     */
    var cornerRadius: Float = 24f.dpToPxFloat()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        trackPaint.color = trackColor
        glowPaint.color = progressColor
        progressPaint.color = progressColor
        borderPaint.color = borderColor

        val trackRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(trackRectF, cornerRadius, cornerRadius, trackPaint)

        // With width 300 and progress 40 the glow and the fill both end at x 120; the glow starts
        // at x 10 instead of 0.
        val glowRectF = RectF(
            10f,
            0f,
            width * progress / 100,
            height.toFloat()
        )
        canvas.drawRoundRect(glowRectF, cornerRadius, cornerRadius, glowPaint)

        val progressRectF = RectF(
            0f,
            0f,
            width * progress / 100,
            height.toFloat()
        )
        canvas.drawRoundRect(progressRectF, cornerRadius, cornerRadius, progressPaint)

        // A strip 2 dp wide centered on the horizontal midpoint, spanning the middle half of the
        // height and drawn in the track color.
        val separatorRectF = RectF(
            width / 2f - 1f.dpToPxFloat(),
            height / 4f,
            width / 2f + 1f.dpToPxFloat(),
            height * 3f / 4f
        )
        canvas.drawRoundRect(
            separatorRectF,
            2f,
            2f,
            trackPaint
        )
    }
}
