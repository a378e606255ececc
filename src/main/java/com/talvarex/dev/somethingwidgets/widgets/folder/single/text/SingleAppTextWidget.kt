/*
 * Draws a home-screen widget: a tinted circle with one line of configured text, which launches an
 * app when tapped. provideGlance reads the theme and the configuration JSON from this instance's
 * Glance preference state. It sizes the circle to the widget's smaller side and scales the font to
 * the text length. The companion's update walks every placed instance and loads its stored
 * configuration, or a default. It passes that configuration to resetWidgetState before calling
 * update on the same GlanceId.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder.single.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import di.AppEntryPoint
import app.glance.ThemeMode2
import app.glance.common.GlanceText
import app.ui.main.DrawableResources
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.core.intents.LaunchAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import kotlin.math.min
import kotlin.math.sqrt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.resetWidgetState
import calendar.preview.PreferenceReader

class SingleAppTextWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the widget's actual current size, so the circle and font
     * are recomputed whenever the host resizes it.
     */
    override val sizeMode = SizeMode.Exact

    /**
     * With this definition, currentState<Preferences>() below returns this instance's own
     * preference store.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val context = LocalContext.current
            val prefs = currentState<Preferences>()

            // The stored string must match a ThemeMode2 constant name exactly, since valueOf
            // throws on any other value.
            val themeMode = ThemeMode2.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val timestamp: Long = PreferenceReader.read(prefs, PreferenceKeys.timestamp)

            // The loader is keyed by the platform's integer widget id, so the GlanceId is
            // translated first.
            val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
            val configuration = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(
                    WidgetConfiguration,
                    appWidgetId,
                    prefs,
                    PreferenceKeys.widgetConfig
                )
            )

            val sizePx = LocalSize.current
            // Taking the smaller side keeps the circle inside the cell; a 120×80 dp widget gets an
            // 80 dp circle.
            val size = min(sizePx.width.value, sizePx.height.value)

            // A null counterName becomes an empty string, so GlanceText always receives a non-null
            // value.
            val countTextValue = configuration.counterName.orEmpty()

            // When no package is configured, the callback receives an empty package_name rather
            // than a missing key.
            val action = actionRunCallback<LaunchAppAction>(
                parameters = actionParametersOf(
                    ActionParameters.Key<String>("package_name") to (configuration.appPackageName
                        ?: "")
                )
            )

            Box(
                modifier = GlanceModifier
                    .size(size.dp)
                    .background(
                        imageProvider = ImageProvider(DrawableResources.background_circle_widget),
                        colorFilter = ColorFilterFactory.create(
                            configuration,
                            themeMode,
                            context,
                            ColorFilter
                        )
                    ).clickable(action),
                contentAlignment = Alignment.Center
            ) {
                // Calculate text size
                val boundingBoxSize = size / 2f
                // Worked example for size 80: box 40, diagonal about 56.57, count area about
                // 84.85.
                val boundingBoxDiagonal = boundingBoxSize * sqrt(2.0).toFloat()
                val countAreaSize = boundingBoxDiagonal * 1.5f
                val textLength = countTextValue?.length ?: 1
                // For "Hello" (length 5), 84.85 / 5 = 16.97, below the 56.57 cap, so the font is
                // about 14.4 sp. A single character is capped at 56.57 and gives about 48.1 sp. An
                // empty string divides by zero, giving Infinity, so min falls back to the
                // diagonal.
                val countTextSize = min(countAreaSize / textLength, boundingBoxDiagonal) * 0.85f

                // The inner square's side is 0.85 of the diagonal, about 48.1 dp for an 80 dp
                // circle, so its corners stay inside the circle.
                val countSize = boundingBoxDiagonal * 0.85f
                Box(
                    modifier = GlanceModifier.size(countSize.dp),
                    contentAlignment = Alignment.Center
                ) {
                    GlanceText(
                        countTextValue,
                        fontSize = countTextSize.sp,
                        modifier = GlanceModifier.size(countSize.dp),
                        color = themeMode.textColor(context),
                        align = Paint.Align.CENTER
                    )
                }
            }
        }
    }

    companion object {

        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            // Returns true as soon as at least one instance of this widget is placed.
            return context.getGlanceIds(SingleAppTextWidget::class.java).isNotEmpty()
        }

        suspend fun update(context: Context) {
            val entryPoint =
                EntryPointAccessors.fromApplication<AppEntryPoint>(context)
            val getConfiguration = entryPoint.widgetConfigurationStore()

            for (glanceId in context.getGlanceIds(SingleAppTextWidget::class.java)) {
                // Instances whose GlanceId cannot be mapped to an id are skipped without being
                // updated.
                val id = glanceId.toId(context, SingleAppTextWidget::class.java) ?: continue
                // Only the first emitted configuration is used. An empty flow or a null emission
                // falls back to a freshly created default for this id.
                val configuration = getConfiguration.get(id).firstOrNull()
                    ?: WidgetConfiguration.createDefault(id)

                resetWidgetState(
                    context = context,
                    id = glanceId,
                    configuration = configuration
                )

                // A fresh instance is enough, because update re-renders the instance identified by
                // glanceId.
                val widget = SingleAppTextWidget()
                widget.update(context, glanceId)
            }
        }
    }
}
