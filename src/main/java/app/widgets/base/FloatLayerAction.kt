/*
 * A one-argument function whose branch, chosen by arity, casts target and argument to that
 * branch's types.
 */
package app.widgets.base

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.mikepenz.aboutlibraries.util.c
import java.util.LinkedHashMap
import org.json.JSONObject

class FloatLayerAction(val target: Any, val arity: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (arity){
        // Arity 0 stores the layer width in the float state; any other value returns c's result.
        0 -> {
            (target as MutableFloatState).apply {
                (p1 as GraphicsLayerScope).apply {
                    floatValue = size.width
                }
            }
            Unit
        }
        else -> (target as LinkedHashMap<String?, JSONObject?>).c(p1 as JSONObject)

    }

}
