/*
 * Composable that picks its content from kind. With kind 0 it draws a centred "setup" label from a
 * Context payload. Any other value renders the flipping calendar widget's root for a GlanceId
 * payload. Both branches cast the payload with as, so the payload type must match kind.
 */
package app.widgets.base

import android.content.Context
import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import app.glance.common.GlanceText
import app.ui.main.FontResources
import app.ui.main.StringResIds
import com.talvarex.dev.somethingwidgets.widgets.calendar.small.flipping.CalendarSmallFlippingWidget

class WidgetPageLambda(val payload: Any, val kind: Int) {
    @Composable
    operator fun invoke() {
        // A payload of the wrong type for its kind, such as a GlanceId with kind 0, makes the cast
        // throw ClassCastException during composition.
        when (kind) {
            0 -> {
                val context = payload as Context
                // The label uses the same red, 0xFFD41922, as the tint in WidgetNotConfigured.
                GlanceText(
                    text = context.getString(StringResIds.setup),
                    fontRes = FontResources.led_dot_matrix,
                    fontSize = 14.sp,
                    modifier = GlanceModifier,
                    color = Color(0xFFD41922),
                    align = Paint.Align.CENTER
                )
            }
            else -> CalendarSmallFlippingWidget.provideGlanceRoot(
                payload as GlanceId
            )
        }
    }
}
