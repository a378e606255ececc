/*
 * A draw-cache callback that fades a pager page toward grayscale as it moves away from the pager's
 * current position. It draws the page's content into an offscreen layer whose paint carries a
 * saturation color filter.
 */
package app.ui.main

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import kotlin.math.abs

internal class PagerSaturationDrawer(
    private val pagerState: PagerState,
    private val page: Int
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        return drawScope.onDrawWithContent {
            // This is the distance in pages between the scroll position and this page. For
            // example, currentPage 2 with fraction 0.25 and page 3 gives -0.75, so saturation
            // becomes 0.25.
            val pagerOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
            val absoluteOffset = 1f - abs(pagerOffset)
            val colorMatrix = ColorMatrix()
            // A page centred at rest gets saturation 1, full color; a page exactly one page away
            // gets 0, grayscale.
            colorMatrix.setToSaturation(absoluteOffset)
            val colorFilter = ColorFilter.colorMatrix(colorMatrix)
            drawIntoCanvas { canvas ->
                val paint = Paint()
                paint.colorFilter = colorFilter
                // The layer's paint applies the filter to everything drawn until restore, so
                // drawContent must sit between saveLayer and restore.
                canvas.saveLayer(Rect(0f, 0f, size.width, size.height), paint)
                drawContent()
                canvas.restore()
            }
        }
    }
}
