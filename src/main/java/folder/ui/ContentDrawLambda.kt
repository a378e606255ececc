/*
 * Groups three one-argument callbacks in one function object chosen by kind: kind 0 draws a
 * ContentDrawScope's content in grayscale through a zero-saturation layer, kind 1 hands a
 * NavBackStackEntry to NavHostKt.c and returns its result, and any other kind only casts the
 * argument to DslScope and returns Unit.
 */
package folder.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHostKt
import dsl.DslScope

class ContentDrawLambda(val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when(this.kind) {
      0 -> run {
        p1 as ContentDrawScope
        val grayscalePaint = Paint().apply {
          colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
        }
        p1.drawIntoCanvas { canvas ->
          canvas.saveLayer(
            bounds = Rect(0f, 0f, p1.size.width, p1.size.height),
            paint = grayscalePaint
          )
          p1.drawContent()
          canvas.restore()
        }
        Unit
      }
      1 -> run {
        p1 as NavBackStackEntry
        NavHostKt.c(p1)
      }
      else -> run {
        // An argument that is not a DslScope throws ClassCastException here; otherwise nothing
        // happens.
        p1 as DslScope
        Unit
      }
    }
  }
}
