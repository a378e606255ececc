/*
 * Acts as a single Function1 whose idx picks either a draw-cache block or a view-model creation
 * step, casting the captured value and the argument to match.
 */
package compose

import android.appwidget.AppWidgetManager
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity

class DrawWithContentLambda(private val paint: Any, private val idx: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (idx) {
            0 -> {
                val p = paint as Paint
                val scope = p1 as CacheDrawScope
                // The layer bounds cover the whole draw size; saveLayer routes the content through
                // the paint so its settings apply to the composited result, and restore must
                // follow drawContent to close the layer.
                val rect = Rect(Offset(0F, 0F), scope.size)
                scope.onDrawWithContent {
                    drawIntoCanvas { canvas ->
                        canvas.saveLayer(rect, p)
                        drawContent()
                        canvas.restore()
                    }
                }
            }
            else -> {
                val activity = paint as PhotosWidgetConfigActivity
                val factory = p1 as BaseViewModel.BaseViewModelFactory
                // Falls back to INVALID_APPWIDGET_ID when the intent has no extras or no id entry.
                val widgetId = activity.intent.extras?.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID,
                ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
                factory.create(widgetId)
            }
        }
    }
}
