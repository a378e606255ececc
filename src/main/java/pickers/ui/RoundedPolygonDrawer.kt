/*
 * Fills a rounded polygon with one colour behind a composable's content, fitting it to the draw
 * area but never smaller than minSize on either axis. An instance is itself a function of
 * ContentDrawScope, so it can be passed wherever a content-draw lambda is expected.
 */
package pickers.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.toPath
import app.widgets.base.ShapeUtils

class RoundedPolygonDrawer(
    private val polygon: RoundedPolygon,
    private val minSize: Float,
    private val color: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // For example, with minSize 40 and a 24 by 60 area, the polygon is fitted to 40 by 60 and
        // may spill past the bounds.
        val width = maxOf(scope.size.width, minSize)
        val height = maxOf(scope.size.height, minSize)
        scope.drawPath(
            path = ShapeUtils.fitPolygon(RoundedPolygon(polygon), null, width, height).toPath()
                .asComposePath(), color = color
        )
        // The content is drawn after the path so that it appears on top of the shape.
        scope.drawContent()
    }
}
