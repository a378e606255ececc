/*
 * Converts hex strings and color resources into Compose Colors, and picks black or white by
 * whether luminance is above 0.5.
 */
package app.widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.core.content.ContextCompat
import android.content.Context

fun String.parseHexColor(): Color {
  // android.graphics.Color.parseColor throws IllegalArgumentException for strings it cannot parse.
  return Color(android.graphics.Color.parseColor(this))
}

/**
 * Returns black for light colors and white for dark ones.
 */
fun Color.contrastColor(): Color {
  return if (luminance() > 0.5f) Color.Black else Color.White
}

fun getContextColor(context: Context, colorRes: Int): Color {
  val color = ContextCompat.getColor(context, colorRes)
  return Color(color)
}
