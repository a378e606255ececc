/*
 * Groups three one-argument callbacks in one function object chosen by kind: kind 0 builds a
 * grayscale draw step for drawWithCache, kind 1 returns the given Uri unchanged, and any other
 * kind passes an animated navigation transition scope to NavHostKt.A and returns its result.
 */
package folder.ui

import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHostKt

class FolderPreviewLambda(val kind: Int) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    return when(this.kind) {
      0 -> run {
        p1 as CacheDrawScope
        // The DrawResult returned here is what drawWithCache expects from its builder, while the
        // block itself runs on each draw.
        p1.onDrawWithContent {
          val grayscalePaint = Paint().apply {
            colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
          }
          drawIntoCanvas { canvas ->
            canvas.saveLayer(
              bounds = Rect(0f, 0f, size.width, size.height),
              paint = grayscalePaint
            )
            drawContent()
            canvas.restore()
          }
        }
      }
      1 -> run {
        p1 as Uri
        p1
      }
      else -> run {
        p1 as AnimatedContentTransitionScope<NavBackStackEntry>
        NavHostKt.A(p1)
      }
    }
  }
}
