/*
 * Lays out possibly multi-line text with StaticLayout inside a fixed dp width and shows it as a
 * Glance Image bitmap. Paints and layouts are reused from a text layout cache obtained through
 * CacheProvider. The finished bitmap is remembered per argument set, so unchanged arguments skip
 * both layout and drawing. Text beyond maxLines is ellipsized at the end and laid out
 * left-to-right.
 */
package app.glance.common

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import androidx.annotation.FontRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.ContentScale
import app.ui.main.FontResources
import app.widget.dpToPxInt

@SuppressLint("RestrictedApi", "RememberInComposition", "ComposableNaming")
@Composable
 fun GlanceTextV2(
    text: String,
    @FontRes fontRes: Int = FontResources.nothing_regular,
    fontSize: Float,
    modifier: GlanceModifier = GlanceModifier,
    color: Color,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    maxLines: Int = 1,
    width: Int,
    contentScale: ContentScale = ContentScale.Fit
) {

    val context = LocalContext.current
    val fontTextSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        fontSize,
        context.resources.displayMetrics
    )
    // The width argument is in dp; it is converted to pixels and kept at least 1 px because
    // StaticLayout and the bitmap need a positive width.
    val widthPx =
        width.dpToPxInt().coerceAtLeast(1)
    val cacheProvider =
        CacheProvider(context = context)
    val cache = cacheProvider.textLayoutCache
    val bitmap = remember(text, fontRes, fontSize, color, alignment, maxLines, width, contentScale) {
        // Paints are shared by font, pixel size and color, so two texts with the same style reuse
        // one TextPaint; alignment is not part of the paint and is set on the layout instead.
        val paintKey = "$fontRes-$fontTextSize-$color"
        var paint = cache.paints[paintKey]
        if (paint == null) {
            paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                typeface = ResourcesCompat.getFont(context, fontRes)
                this.textSize = fontTextSize
                this.color = color.toArgb()
                isAntiAlias = true
            }
            cache.paints.put(paintKey, paint)
        }
        // The layout key covers pixel width, the paint via its hashCode, line limit, alignment and
        // the text itself; a change in any of them builds a new StaticLayout.
        val layoutKey = "${widthPx}-${paint.hashCode()}-$maxLines-$alignment-${false}-$text"

        val staticLayout = cache.layouts[layoutKey] ?: run {
            // Line spacing multiplier 1 and no extra padding make the height exactly that of the
            // drawn lines; with maxLines 1, long text is cut with an ellipsis.
            val layout = StaticLayout.Builder
                .obtain(text, 0, text.length, paint, widthPx)
                .setAlignment(alignment)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .setMaxLines(maxLines)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setTextDirection(TextDirectionHeuristics.LTR)
                .build()
            // Keep the layout already stored if another thread stored one first
            cache.layouts.putIfAbsent(layoutKey, layout) ?: layout
        }

        // Create bitmap
        createBitmap(widthPx, staticLayout.height).applyCanvas {
            // The bitmap height comes from the layout, so it grows with the number of drawn lines,
            // up to maxLines.
            save()
            translate(0f, 0f)
            staticLayout.draw(this)
            restore()
        }
    }

    Image(
        provider = ImageProvider(bitmap),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}
