/*
 * Gives Compose a clip or background outline taken from a graphics-shapes RoundedPolygon,
 * rebuilding the path on each outline request from the polygon and the requested size.
 */
package app.widgets.preview

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.toPath
import app.widgets.base.fitPolygon

class PolygonShape(private val polygon: RoundedPolygon) : Shape {
    override fun createOutline(
        size: androidx.compose.ui.geometry.Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // fitPolygon is given the layout width and height; toPath yields a platform Path, which
        // asComposePath wraps for Outline.Generic.
        val shapePath = polygon
            .fitPolygon(width = size.width, height = size.height)
            .toPath()
        return Outline.Generic(shapePath.asComposePath())
    }
}
