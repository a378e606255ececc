/*
 * Renders one line of text into a bitmap and shows it as a Glance Image, with a chosen font, size,
 * color, letter spacing, alignment and rotation. A TextPaint is configured from the arguments. Its
 * font metrics size the bitmap, and the text is drawn once on that bitmap's canvas.
 */
package app.glance.common

import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import androidx.annotation.FontRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.ContentScale
import app.ui.main.FontResources

@Composable
fun GlanceText(
    text: String,
    @FontRes fontRes: Int = FontResources.nothing_regular,
    fontSize: TextUnit,
    modifier: GlanceModifier = GlanceModifier,
    color: Color,
    letterSpacing: TextUnit = 0.sp,
    align: Paint.Align = Paint.Align.LEFT,
    rotation: Float = 0f,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Capture context ONCE ABOVE bitmap creation
    val context = LocalContext.current
    // Passed to Paint.letterSpacing, which Android measures in ems, so the TextUnit's raw number
    // is used whatever its unit.
    val letterSpacing = letterSpacing.value
    val textSize = fontSize.value

    val paint = TextPaint(
        Paint.ANTI_ALIAS_FLAG or
                Paint.SUBPIXEL_TEXT_FLAG
    ).apply {
        // Converts sp to pixels with the display metrics; for example 14 sp on a display with
        // scaled density 2 gives 28 px.
        val fontTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            textSize,
            context.resources.displayMetrics
        )
        this.textSize = fontTextSize
        this.color = color.toArgb()
        textAlign = align
        this.letterSpacing = letterSpacing
        this.typeface = ResourcesCompat.getFont(context, fontRes)
        style = Paint.Style.FILL

    }

    // Measure and draw
    val bitmap = run {
        // ascent() is negative, so negating it gives the distance from the top to the baseline;
        // with ascent -20 and descent 5 the baseline is 20 and the height 25.
        val baseline = (-paint.ascent())
        val width = paint.measureText(text).toInt()
        val height = (baseline + paint.descent()).toInt()

        // Each side is at least 2 px, so empty or tiny text still yields a valid bitmap.
        createBitmap(
            width = if (width < 2) 2 else width,
            height = if (height < 2) 2 else height,
        ).applyCanvas {


            // The x anchor follows textAlign; CENTER and RIGHT use the measured text width, not
            // the clamped bitmap width.
            val x = when (align) {
                Paint.Align.LEFT -> 0f
                Paint.Align.CENTER -> width / 2f
                Paint.Align.RIGHT -> width.toFloat()
            }

            save()
            // Rotates about the bitmap centre; save and restore keep the rotation local to this
            // drawText call.
            rotate(rotation, width / 2f, height / 2f)

            drawText(
                text,
                x,
                baseline,
                paint
            )
            restore()
        }
    }

    // Draw bitmap
    Image(
        provider = ImageProvider(bitmap),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}
