package com.talvarex.dev.somethingwidgets.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import kotlin.math.min

/**
 * The sun-arc picture of the sunrise widget, drawn as SunriseIconDrawer draws the preview: the
 * sun's half-circle and arc over the horizon, with an arrow pointing up before sunrise and down
 * before sunset. The widget measures it and captures it into a bitmap.
 */
class SunriseSunsetView(context: Context) : View(context) {
    var isSunrise = false
    var primaryColor = 0
    var secondaryColor = 0
    var highlightColor = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val sunRadius = min(w, h) * 0.3f
        val arcRadius = min(w, h) * 0.25f
        val cx = w / 2f
        val cy = h / 1.75f
        paint.strokeWidth = 2f * resources.displayMetrics.density

        paint.color = secondaryColor
        canvas.drawArc(cx - sunRadius, cy - sunRadius, cx + sunRadius, cy + sunRadius, 180f, 180f, false, paint)
        paint.color = highlightColor
        canvas.drawArc(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius, 180f, 180f, false, paint)
        paint.color = primaryColor
        canvas.drawLine(0f, cy, w, cy, paint)
        paint.color = secondaryColor
        canvas.drawLine(cx - sunRadius, cy * 1.1f, cx + sunRadius, cy * 1.1f, paint)
        canvas.drawLine(cx - arcRadius * 0.75f, cy * 1.2f, cx + arcRadius * 0.75f, cy * 1.2f, paint)

        // The arrow inside the sun: up for the coming sunrise, down for the coming sunset.
        val bottom = cy - arcRadius * 0.35f
        val top = bottom - arcRadius * 0.4f
        val (tail, head) = if (isSunrise) bottom to top else top to bottom
        val tip = if (isSunrise) arcRadius * 0.15f else -arcRadius * 0.15f
        paint.color = primaryColor
        canvas.drawLine(cx, tail, cx, head, paint)
        canvas.drawPath(Path().apply {
            moveTo(cx - arcRadius * 0.15f, head + tip)
            lineTo(cx, head)
            lineTo(cx + arcRadius * 0.15f, head + tip)
        }, paint)
    }
}
