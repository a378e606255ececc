package app.widgets.base

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block that fades and shrinks the layer as [progress] grows.
 *
 * @property progress Animation progress value
 */
internal class FadeScaleLayerBlock(val progress: MutableFloatState) :
    (GraphicsLayerScope) -> Unit {

    /**
     * Progress 0.2 gives alpha 0.8 and scale 0.8. Above 0.25 the layer turns fully transparent
     * while the scale keeps shrinking.
     */
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = if (progress.floatValue > 0.25f) {
            0f
        } else {
            1 - progress.floatValue
        }
        layer.scaleX = 1 - progress.floatValue
        layer.scaleY = 1 - progress.floatValue
    }
}
