package shapes

import android.graphics.Matrix
import androidx.graphics.shapes.CornerRounding
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.circle
import androidx.graphics.shapes.rectangle
import androidx.graphics.shapes.star
import androidx.graphics.shapes.transformed

/**
 * The shapes a square photo can be cut to, by id.
 */
object ShapeBuilder {
    val shapes: List<String> = listOf("rounded-square", "circle", "hexagon", "scallop", "clover")

    /**
     * The shape [shapeId] in unit size, centred on the origin; an unknown id gives the rounded
     * square.
     */
    fun toPolygon(shapeId: String): RoundedPolygon = when (shapeId) {
        "circle" -> RoundedPolygon.circle(numVertices = 8)
        "hexagon" -> RoundedPolygon(numVertices = 6, rounding = CornerRounding(0.2f))
        "scallop" -> RoundedPolygon.star(numVerticesPerRadius = 12, innerRadius = 0.85f, rounding = CornerRounding(0.1f))
        "clover" -> RoundedPolygon.star(numVerticesPerRadius = 4, innerRadius = 0.5f, rounding = CornerRounding(0.4f))
        else -> RoundedPolygon.rectangle(width = 2f, height = 2f, rounding = CornerRounding(0.4f))
    }

    /**
     * The shape [shapeId] scaled to [width] by [height], its top left corner at the origin.
     */
    fun build(shapeId: String, width: Number, height: Number): RoundedPolygon {
        val polygon = toPolygon(shapeId)
        val bounds = polygon.calculateBounds()
        val matrix = Matrix().apply {
            setScale(width.toFloat() / (bounds[2] - bounds[0]), height.toFloat() / (bounds[3] - bounds[1]))
            preTranslate(-bounds[0], -bounds[1])
        }
        return polygon.transformed(matrix)
    }
}
