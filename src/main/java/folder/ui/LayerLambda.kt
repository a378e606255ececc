/*
 * A single (Any) -> Unit class whose kind chooses between clearing a boolean state and setting up
 * a graphics-layer clip. argument is read only in the clip case.
 */
package folder.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.graphics.shapes.RoundedPolygon
import app.widgets.preview.PolygonShape
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity

class LayerLambda(private val target: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(argument: Any) {
        // kind 0 resets the dialog state, any other kind clips the layer to the polygon
        when (kind) {
            0 -> AppsFolderConfigActivity.setBooleanState(target as MutableState<Boolean>, false)
            else -> {
                val scope = argument as GraphicsLayerScope
                // clip must be on for the shape to cut the layer's drawing, and the polygon in
                // target becomes that outline.
                scope.clip = true
                scope.shape = PolygonShape(target as RoundedPolygon)
            }
        }
    }
}
