/*
 * Draws the Glance placeholder for a widget that has no configuration yet. It is a full-size
 * column whose drawable background is tinted a fixed red, with the content from
 * WidgetNotConfiguredContent centred inside it. The name of the configuration class is packed into
 * action parameters, which are handed on with the context.
 */
package app.widgets.base

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.unit.ColorProvider
import androidx.compose.ui.graphics.Color
import app.ui.main.DrawableResources

@SuppressLint("RestrictedApi")
@Composable
fun WidgetNotConfigured(configClassName: String) {
    val context = LocalContext.current
    // The key is typed String under "config_class_name", so it can only be read back with a key of
    // that same name and type.
    val clickParams = actionParametersOf(ActionParameters.Key<String>("config_class_name") to configClassName)

    // The tint recolours the drawable, so the shape comes from the drawable resource and the
    // colour from the fixed red.
    Column(
        modifier = GlanceModifier.fillMaxSize().background(
            imageProvider = ImageProvider(DrawableResources.background_widget_light),
            colorFilter = ColorFilter.tint(ColorProvider(Color(0xFFD41922)))
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WidgetNotConfiguredContent(context, clickParams)
    }
}
