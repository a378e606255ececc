/*
 * Computes the ratio of a font's line height to the width of the digit "8", and memoizes it per
 * font resource id. It logs each cache hit and each computation.
 */
package app.widget

import android.content.Context
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import logcat.LogPriority
import logcat.logcat

/**
 * A plain HashMap shared by every caller of getFontRatio, and entries are never removed.
 */
private val fontRatioCache = hashMapOf<Int, Float>()

fun getFontRatio(context: Context, fontId: Int): Float {
  if (fontId in fontRatioCache) {
    logcat("computeFontRatio", LogPriority.DEBUG) { "Cache hit for fontId=$fontId ratio=${fontRatioCache[fontId]}" }
    return fontRatioCache[fontId]!!
  }

  val paint = Paint()
  paint.setTypeface(ResourcesCompat.getFont(context, fontId))
  val textBounds = paint.measureText("8")
  val fontBounds = paint.fontMetrics
  // Ascent is negative, so descent minus ascent is the full line height. For example, ascent -30
  // and descent 8 with a width of 20 gives 38 / 20 = 1.9.
  val ratio = (fontBounds.descent - fontBounds.ascent) / textBounds
  fontRatioCache[fontId] = ratio
  logcat("computeFontRatio", LogPriority.DEBUG) { "Computed ratio for fontId=$fontId ratio=$ratio" }
  return ratio
}
