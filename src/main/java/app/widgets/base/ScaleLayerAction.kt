/*
 * Scales, shifts and fades a layer from one scale state. Scale 0.5, stage 400 and width 100 give
 * translationX 0.5 × 250 = 125 and alpha 0.5; scale 1 means no shift.
 */
package app.widgets.base

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleLayerAction(val scale: MutableFloatState, val stageWidth: MutableFloatState) :
    Function1<Any?, Any> {
    override fun invoke(gls: Any?): Any = (gls as GraphicsLayerScope).run {
        scaleX = scale.floatValue
        scaleY = scale.floatValue
        val inverse = 1f - scale.floatValue
        val halfStage = stageWidth.floatValue / 2f
        val dynamicDrift = halfStage + (size.width / 2f)
        translationX = inverse * dynamicDrift
        alpha = scale.floatValue
    }
}
