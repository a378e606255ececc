/*
 * A draw callback that fills a rounded polygon in one colour, fitted to the draw area, and then
 * draws the wrapped content on top of it.
 */
package app.photos

import app.widgets.base.ShapeUtils
import app.model.ShapeBuilder
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.toPath

class RoundedPolygonDrawer(val polygon: RoundedPolygon, val color: Color) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope): Unit = with(scope) {
        val shapes = ShapeBuilder.shapes
        val size = scope.size
        // Width and height are read from the scope's size on every draw, so the shape follows the
        // element's current size.
        val width = Float.fromBits(size.width.toBits())
        val height = Float.fromBits(size.height.toBits())
        val poly = polygon
        // Fits a copy of the polygon to the drawing area before filling it behind the content.
        val path = ShapeUtils.fitPolygon(RoundedPolygon(poly), null, width, height, 1).toPath().asComposePath()
        scope.drawPath(path, color)
        // Runs after drawPath so the content is painted over the shape. Without this call, the
        // content would not appear.
        scope.drawContent()
    }
}
