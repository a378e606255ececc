/*
 * Shared helpers for channel cancellation, ItemGroup item counts and fitting a RoundedPolygon into
 * a target box.
 */
package app.widgets.base

import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.transformed
import android.graphics.Matrix
import android.graphics.RectF
import kotlinx.coroutines.CancellationException
import kotlin.math.min
import kotlinx.coroutines.channels.ReceiveChannel
import model.ItemGroup

const val defaultValue =0
 /**
  * A CancellationException cause is reused; other causes, including null, are wrapped.
  */
 fun cancelChannel(channel: ReceiveChannel<*>, cause: Throwable?) {
    val cancellationException = if (cause is CancellationException) {
        cause
    } else {
        CancellationException("Channel was consumed, consumer had failed", cause)
    }
    channel.cancel(cancellationException)
}
val ItemGroup.countItems :Int get() = items().size
/**
 * Without arguments the target is the polygon's own bounds, giving scale 1; width or height
 * override that size.
 */
fun RoundedPolygon.fitPolygon(
    bounds: RectF? = null,
    width: Float? = null,
    height: Float? = null
): RoundedPolygon {
    val targetBounds = bounds ?: run {
        val b = calculateBounds() // [xMin, yMin, xMax, yMax]
        RectF(b[0], b[1], b[2], b[3])
    }

    val targetW = width ?: targetBounds.width()
    val targetH = height ?: targetBounds.height()

    // Uniform scale that fits the bounds into the target size
    val scale = min(
        targetW / (targetBounds.right - targetBounds.left),
        targetH / (targetBounds.bottom - targetBounds.top)
    )

    // Target screen position
    val scaledLeft = targetBounds.left * scale
    val scaledTop = targetBounds.top * scale
    val designedWidth = (targetBounds.right * scale) - scaledLeft
    val designedHeight = (targetBounds.bottom * scale) - scaledTop

    // Example: bounds -1..1 on both axes fitted into 100 by 50 give scale 25, a 50 by 50 shape,
    // paddingX 25 and paddingY 0.
    val paddingX = (targetW - designedWidth) / 2f
    val paddingY = (targetH - designedHeight) / 2f

    // Because preScale follows preTranslate, points are scaled first and then shifted, so x = -1
    // maps to -25 + 50 = 25.
    val matrix = Matrix().apply {
        // Center the scaled shape inside the target area
        preTranslate(-(scaledLeft - paddingX), -(scaledTop - paddingY))
        preScale(scale, scale)    }

    return this.transformed(matrix)
}
