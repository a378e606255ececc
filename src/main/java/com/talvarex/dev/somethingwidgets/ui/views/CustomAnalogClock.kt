package com.talvarex.dev.somethingwidgets.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.glance.DarkModeStyle
import app.glance.ThemeMode2 as ThemeMode
import app.widget.render.ClockFaceDrawer
import app.widget.render.HandsClockFace
import java.util.Calendar

/**
 * Analog clock view that IxreNorRoundWidget lays out off-screen and captures as a bitmap: a face
 * drawable tinted with the theme's background, then the renderers (tick marks), then the hands at
 * the time given by setTime.
 */
class CustomAnalogClock(context: Context) : View(context) {
    val renderers = mutableListOf<ClockFaceDrawer>()
    var hands: HandsClockFace? = null

    /** Hand size over the hand drawable's own size; set from the view's size on layout. */
    var scale: Float = 1f

    private var face: Drawable? = null
    private val time: Calendar = Calendar.getInstance()

    fun setFace(faceRes: Int, theme: ThemeMode, darkModeStyle: DarkModeStyle) {
        face = ContextCompat.getDrawable(context, faceRes)?.mutate()?.apply {
            setTint(ContextCompat.getColor(context, theme.backgroundColorRes(context, darkModeStyle)))
        }
        invalidate()
    }

    fun setTime(millis: Long) {
        time.timeInMillis = millis
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val handSize = hands?.hourHand?.intrinsicHeight ?: return
        scale = minOf(w, h).toFloat() / handSize
        hands?.scale = scale
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2
        val cy = height / 2
        face?.setBounds(0, 0, width, height)
        face?.draw(canvas)
        renderers.forEach { it.draw(canvas, cx, cy, width, height, time, false) }
        // Ambient mode makes the hands take their bounds from scale around the centre.
        hands?.draw(canvas, cx, cy, width, height, time, true)
    }
}
