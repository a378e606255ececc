/*
 * Builds a graphics-layer block that fades out as alphaState grows and moves up as offsetState
 * grows.
 */
package app.home.grid

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

fun AnimatedOffsetLayer(alphaState: State<Float>, offsetState: State<Float>): GraphicsLayerScope.() -> Unit {
    return {
        alpha = 1f - alphaState.value
        translationY = -offsetState.value
    }
}
