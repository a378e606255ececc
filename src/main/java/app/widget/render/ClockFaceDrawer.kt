/*
 * Contract for anything that paints part of a clock face onto a canvas for a given time.
 */
package app.widget.render

import android.graphics.Canvas
import java.util.Calendar

interface ClockFaceDrawer {
    fun draw(
        canvas: Canvas,
        centerX: Int,
        centerY: Int,
        clockWidth: Int,
        clockHeight: Int,
        time: Calendar,
        isAmbient: Boolean
    )
}
