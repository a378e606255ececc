/*
 * Draws a face widget: a tinted background with a happy or sad face, depending on whether the
 * stored total screentime is above the stored threshold. The values live in per-widget Glance
 * Preferences. The companion's update writes them through ScreentimeFaceUpdateAction, using the
 * stored configuration (or a default) and the daily usage stats. It then asks Glance to recompose,
 * and provideGlance reads the new state with currentState. A tap anywhere runs
 * OpenAppUsageStatsAction.
 */
package com.talvarex.dev.somethingwidgets.widgets.screentime.face

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.min
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import app.ui.main.DrawableResources
import app.widget.getPreference
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.core.intents.OpenAppUsageStatsAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimePremiumConfigActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.AppWidgetIds
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.widgets.base.WidgetNotConfigured

class ScreentimeFaceWidget : GlanceAppWidget() {

    /**
     * With Exact sizing, LocalSize reports the widget's actual current size, which the face-size
     * calculation below depends on.
     */
    override val sizeMode = SizeMode.Exact
    /**
     * This Preferences-backed state is what updateAppWidgetState writes in update and what
     * currentState reads in provideGlance.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            // The host's integer widget id is the key used to look up this widget's configuration.
            val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
            val config = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, prefs, PreferenceKeys.widgetConfig).let { WidgetConfiguration.fromJson(it) }

            // An incomplete configuration shows only the not-configured tile, whose tap opens the
            // premium config screen.
            if (!config.isConfigurationComplete) {
                WidgetNotConfigured(ScreentimePremiumConfigActivity::class.java.name)
                return@provideContent
            }

            val ctx = LocalContext.current

            // The theme name falls back to "Auto" when no theme preference is stored for this
            // widget.
            val selectedTheme = app.glance.ThemeMode2.valueOf(
                prefs.getPreference(PreferenceKeys.widgetTheme, "Auto")
            )

            val dataTimestamp = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
            val totalScreentime = prefs.getPreference(PreferenceKeys.screentimeTotalTime, 0L)
            val threshold = prefs.getPreference(
                PreferenceKeys.screentimeThreshold,
                3600000L
            )
            // The comparison is strict: with a threshold of 3600000 and a total of 3600000, the
            // face stays happy; a total of 3600001 turns it sad. With neither value stored, the
            // total of 0 is below the default and the face is happy.
            val exceeded = totalScreentime > threshold
            val faceDrawableRes = if (exceeded) DrawableResources.ic_sad else DrawableResources.ic_happy
            // The colors swap roles when the limit is exceeded. The fill takes the error color and
            // the face takes the theme background color; otherwise the face uses the text color on
            // the theme background.
            val bgColor = if (exceeded) {
                selectedTheme.errorColor(ctx)
            } else {
                selectedTheme.backgroundColor(ctx, config.resolveDarkModeStyle())
            }
            val tickColor = if (exceeded) {
                selectedTheme.backgroundColor(ctx, config.resolveDarkModeStyle())
            } else {
                selectedTheme.textColor(ctx)
            }

            val size = LocalSize.current
            // The face takes 60% of the shorter side, e.g. a 200x120 dp widget gives a 72 dp face.
            val bitmapSize = min(size.height, size.width) * 0.6f

            Box(
                modifier = GlanceModifier.fillMaxSize()
                    .clickable(actionRunCallback<OpenAppUsageStatsAction>()),
                contentAlignment = Alignment.Center
            ) {
                // Every theme uses the light background drawable; the visible color comes only
                // from the tint filter.
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(ColorProvider(bgColor))
                )
                Image(
                    provider = ImageProvider(faceDrawableRes),
                    contentDescription = null,
                    modifier = GlanceModifier.size(bitmapSize),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(ColorProvider(tickColor))
                )
            }
        }
    }

    companion object {

        /**
         * Returns true as soon as the host has at least one face widget instance placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            val glanceIds = context.getGlanceIds(ScreentimeFaceWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        suspend fun update(context: Context) {
            // Gets the configuration store from the application-level Hilt entry point, not from
            // injection.
            val configurationStore = EntryPointAccessors.fromApplication(
                context.applicationContext,
                di.AppEntryPoint::class.java
            ).widgetConfigurationStore()
            context.getGlanceIds(ScreentimeFaceWidget::class.java).forEach { glanceId ->
                val appWidgetId = glanceId.toId(context, ScreentimeFaceWidget::class.java) ?: return@forEach
                // firstOrNull takes the flow's first emitted value; if there is none, a default
                // configuration for this id is used instead.
                val config = configurationStore[appWidgetId].firstOrNull()
                    ?: WidgetConfiguration.createDefault(appWidgetId)
                // Daily usage stats are fetched again for each widget inside the loop.
                val appUsages = app.widget.getDailyStats(context)
                // The state must be written before the re-render below, otherwise provideGlance
                // would draw the previous values.
                updateAppWidgetState(
                    context,
                    glanceId,
                    ScreentimeFaceUpdateAction(
                        config,
                        appUsages,
                        context
                    )
                )
                // Triggers recomposition for this glance id; a fresh instance is enough because
                // everything drawn comes from the stored state.
                ScreentimeFaceWidget().update(context, glanceId)
            }
        }
    }
}
