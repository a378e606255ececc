/*
 * Renders the round analog clock as a bitmap inside a Glance widget, and pushes configuration into
 * each instance's stored state. provideGlance reads the timestamp, theme, colour, tick flag and
 * configuration JSON from the instance's Preferences state. It then builds a CustomAnalogClock
 * view off-screen, sizes it to a square and captures it as an image. The companion's updateNow
 * writes the stored configuration, or a default one, into each instance's preferences and then
 * calls update, so a changed configuration shows only after it runs. Tapping anywhere on the
 * widget runs OpenClockAppAction.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.analog.round

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.graphics.toArgb
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenClockAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.CustomAnalogClock
import app.util.ConfigurationLoader
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widgets.base.PreferenceKeys
import kotlinx.coroutines.flow.first
import app.widget.render.HandsClockFace
import app.widget.render.TickMarkRenderer
import app.ui.main.DrawableResources
import app.glance.ThemeMode2 as ThemeMode
import app.widget.AppWidgetIds
import app.widget.captureView
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import calendar.preview.PreferenceReader
import app.widget.parseHexColor
import app.widget.dpToPxInt

class IxreNorRoundWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report this instance's real size, which sets the bitmap's pixel
     * size below.
     */
    override val sizeMode = SizeMode.Exact
    /**
     * Preferences state is how values written by updateAppWidgetState in updateNow reach
     * currentState here.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            val widgetTime = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
            // Falls back to "Auto" when the key is absent; ThemeMode.valueOf throws
            // IllegalArgumentException for a stored name that matches no constant.
            val theme = prefs.getPreference(PreferenceKeys.widgetTheme, "Auto").let {
                ThemeMode.valueOf(it)
            }
            val primaryColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921")
            val ticks = prefs.getPreference(PreferenceKeys.showClockTicks, true)
            val glanceId = AppWidgetIds.getAppWidgetId(context, id)
            val widgetConfiguration = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, glanceId, prefs, PreferenceKeys.widgetConfig).let(WidgetConfiguration::fromJson)
            Box(
                modifier = GlanceModifier.fillMaxSize().clickable(
                    actionRunCallback<OpenClockAppAction>(),
                ),
            ) {
                // The shorter side keeps the clock square and fully visible; a 180×120 dp widget
                // gives 120 dp, which dpToPxInt then converts to pixels.
                val size = LocalSize.current.let { s -> minOf(s.width, s.height).value.toInt().dpToPxInt() }

                val clockBitmap = CustomAnalogClock(context).apply {
                    if (ticks) {
                        // Ticks are drawn only when showClockTicks is true, which is the default
                        // when the key is missing.
                        renderers.add(TickMarkRenderer(context, theme))
                    }
                    setFace(
                        DrawableResources.background_circle_widget,
                        theme,
                        widgetConfiguration.resolveDarkModeStyle(),
                    )
                    // checkNotNull aborts the render with IllegalStateException if the hour hand
                    // drawable resolves to null.
                    val hour = checkNotNull(
                        context.resources.getDrawable(
                            DrawableResources.android_clock_hand_hour,
                            null,
                        ),
                    )
                    val minute = context.resources.getDrawable(
                        DrawableResources.android_clock_hand_minute,
                        null,
                    )
                    hands = HandsClockFace(
                        context,
                        hourHand = hour,
                        minuteHand = minute,
                        theme = theme,
                        colorTint = primaryColor.parseHexColor().toArgb(),
                    ).also {
                        // Copies the clock view's own scale onto the hands, since scale here
                        // resolves against the CustomAnalogClock receiver of apply.
                        it.scale = scale
                    }
                    // The face shows the timestamp last written to state, not the device time at
                    // render.
                    setTime(widgetTime)
                    // The view is never attached to a window, so it must be measured and laid out
                    // by hand at exactly size×size before captureView can draw it; otherwise its
                    // width and height stay zero.
                    layoutParams = LinearLayout.LayoutParams(size, size)
                    measure(
                        View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                    )
                    layout(0, 0, size, size)
                }
                    .let { captureView(it) }

                Image(
                    provider = ImageProvider(clockBitmap),
                    contentDescription = "Clock face",
                    modifier = GlanceModifier.fillMaxSize(),
                )
            }
        }
    }

    companion object {

        /**
         * Gets the configuration store through the Hilt entry point and handles each placed
         * instance in turn: it resolves the app widget id, writes that id's configuration into its
         * preferences, and re-renders it.
         */
        suspend fun updateNow(context: Context) {
            val entryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
            val configStore = entryPoint.widgetConfigurationStore()
            val glanceIds = context.getGlanceIds(IxreNorRoundWidget::class.java)
            glanceIds.forEach { id ->
                // Skips an id that no longer resolves to an app widget id
                val appWidgetId = id.toId(context, IxreNorRoundWidget::class.java) ?: return@forEach
                // first() takes the store's current value; null means nothing is stored for this
                // id, so a default configuration is built.
                val widgetConfiguration = configStore.get(appWidgetId).first()
                    ?: WidgetConfiguration.createDefault(appWidgetId)
                updateAppWidgetState(
                    context = context,
                    glanceId = id,
                    updateState = { prefs ->
                        ConfigurationUpdateBlock(widgetConfiguration, context)(prefs)
                        prefs[PreferenceKeys.widgetConfig] = widgetConfiguration.toJson()
                    },
                )
                // A fresh instance is enough because the rendered state comes from the per-id
                // preferences, not from fields of the widget object.
                IxreNorRoundWidget().update(context, id)
            }
        }

        /**
         * True as soon as at least one instance of this widget is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context) =
            context.getGlanceIds(IxreNorRoundWidget::class.java).isNotEmpty()
    }
}
