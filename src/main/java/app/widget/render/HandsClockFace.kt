/*
 * Draws hour and minute hands as drawables rotated about the clock centre. Both are tinted once at
 * construction: the hour hand from the theme colour and the minute hand from colorTint.
 */
package app.widget.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.glance.ThemeMode2 as ThemeMode
import java.util.Calendar

class HandsClockFace(
    context: Context,
    val hourHand: Drawable,
    val minuteHand: Drawable?,
    theme: ThemeMode,
    colorTint: Int
) : ClockFaceDrawer {

    init {
        hourHand.setTint(context.resources.getColor(theme.colorRes(context), null))
        minuteHand?.setTint(colorTint)
    }

    var hourAngle: Float = 0f
    var minuteAngle: Float = 0f
    var scale: Float = 0.0f

    override fun draw(
        canvas: Canvas,
        centerX: Int,
        centerY: Int,
        clockWidth: Int,
        clockHeight: Int,
        time: Calendar,
        isAmbient: Boolean
    ) {
        val hour = time.get(Calendar.HOUR_OF_DAY)
        val minutes = time.get(Calendar.MINUTE)
        val seconds = time.get(Calendar.SECOND)

        // The hour term is hour×30 modulo 360, plus half a degree per minute; at 15:30 that is
        // (27/12×360)%360 = 90 plus 15, giving 105, while the minute hand gets 180.
        hourAngle =
            (minutes / 60f) * 360f / 12f + ((hour + 12) / 12f * 360f) % 360f
        minuteAngle = (minutes / 60f) * 360f

        // draw hour
        canvas.save()
        // The rotation pivots on the centre and is undone by restore, so the minute hand starts
        // unrotated.
        canvas.rotate(hourAngle, centerX.toFloat(), centerY.toFloat())
        hourHand.apply {
            // Bounds are reset only in ambient mode, scaled from the intrinsic size; at 100 px
            // wide and scale 0.5 the hand spans centerX-25 to centerX+25. Otherwise the drawable
            // keeps whatever bounds it already has.
            if (isAmbient) {
                val w = (intrinsicWidth * scale).toInt()
                val h = (intrinsicHeight * scale).toInt()

                setBounds(
                    centerX - w / 2,
                    centerY - h / 2,
                    centerX + w / 2,
                    centerY + h / 2
                )
            }
        }
        hourHand.draw(canvas)
        canvas.restore()

        // draw minute
        canvas.save()
        canvas.rotate(minuteAngle, centerX.toFloat(), centerY.toFloat())
        // draw requires a non-null minuteHand; if it is null, !! throws NullPointerException.
        minuteHand!!.apply {
            if (isAmbient) {
                val w = (intrinsicWidth * scale).toInt()
                val h = (intrinsicHeight * scale).toInt()

                setBounds(
                    centerX - w / 2,
                    centerY - h / 2,
                    centerX + w / 2,
                    centerY + h / 2
                )
            }
        }
        minuteHand.draw(canvas)
        canvas.restore()
    }
}
