/*
 * Renders a widget's not-configured state inside the caller's Glance column: two centered message
 * lines, a gap, and a setup button. Tapping the button runs OpenConfigActivityAction with the
 * params passed in, so the caller decides what that action receives. All text is drawn by
 * GlanceText with the dot-matrix font resource.
 */
package app.widgets.base

import android.content.Context
import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentSize
import androidx.glance.unit.ColorProvider
import app.glance.common.GlanceText
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.ui.main.StringResIds
import com.talvarex.dev.somethingwidgets.core.intents.OpenConfigActivityAction
import androidx.glance.layout.ContentScale

@Composable
fun ColumnScope.WidgetNotConfiguredContent(context: Context, params: ActionParameters) {
    // The two message lines come from separate string resources and stack vertically because this
    // runs in ColumnScope.
    GlanceText(
        context.getString(StringResIds.widget_not_configured_1),
        FontResources.led_dot_matrix,
        13.sp,
        GlanceModifier,
        Color.White,
        0.sp,
        Paint.Align.CENTER,
        0f,
        ContentScale.Crop)
    GlanceText(context.getString(StringResIds.widget_not_configured_2),
        FontResources.led_dot_matrix,
        13.sp,
        GlanceModifier,Color.White, 0.sp, Paint.Align.CENTER, 0f, ContentScale.Crop)
    Spacer(GlanceModifier.height(12.dp))
    // The button is a wrap-content box whose background_6dp image is tinted white through a color
    // filter, and the whole box is the click target.
    Box(
        GlanceModifier.wrapContentSize().padding(horizontal = 14.dp, vertical = 6.dp)
            .background(
                imageProvider = ImageProvider(DrawableResources.background_6dp),
                colorFilter = ColorFilter.tint(ColorProvider(Color.White)),
            )
            .clickable(actionRunCallback<OpenConfigActivityAction>(params))
    ) {
        // The label uses a fixed color over the white-tinted background and is one size larger
        // than the message lines, 14 sp versus 13 sp.
        GlanceText(
            text = context.getString(StringResIds.setup),
            fontRes = FontResources.led_dot_matrix,
            fontSize = 14.sp,
            modifier = GlanceModifier,
            color = Color(0xFFD41922),
            align = Paint.Align.CENTER
        )
    }
}
