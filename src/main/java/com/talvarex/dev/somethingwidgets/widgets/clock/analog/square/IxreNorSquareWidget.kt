package com.talvarex.dev.somethingwidgets.widgets.clock.analog.square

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
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenClockAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.SquareAnalogClockView
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlin.math.min
import kotlinx.coroutines.flow.first
import app.widgets.base.PreferenceKeys
import calendar.preview.PreferenceReader
import theme.ThemeMode
import app.util.ActionCallbackFactory
import app.util.ConfigurationDefaults
import util.loadConfigJson
import app.widget.BitmapUtils
import widget.dpToPxInt
import widget.getAppWidgetId
import widget.getGlanceIds
import widget.getPreference
import widget.parseHexColor
import widget.toId

class IxreNorSquareWidget : GlanceAppWidget() {
    /**
     * With Preferences state, currentState<Preferences>() can read the values and
     * updateAppWidgetState receives MutablePreferences.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact makes LocalSize report the widget's real size, which sets the bitmap's size.
     */
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            val updateTime: Long = PreferenceReader.read(prefs, PreferenceKeys.lastUpdate)
            // valueOf throws if the stored name is not a ThemeMode constant. "Auto" is used only
            // when no theme is stored.
            val theme = ThemeMode.valueOf(
                prefs.getPreference(
                    PreferenceKeys.theme, "Auto"
                )
            )
            val primaryColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
            val showTicks = prefs.getPreference(PreferenceKeys.showClockTicks, true)
            val appWidgetId = getAppWidgetId(context, id)
            val configuration = WidgetConfiguration.fromJson(
                loadConfigJson(WidgetConfiguration.Companion, appWidgetId, prefs, PreferenceKeys.configurationJson)
            )

            Box(
                ActionCallbackFactory.clickableAction(
                    emptyArray<ActionParameters.Pair<*>>(),
                    OpenClockAppAction::class.java,
                    GlanceModifier.fillMaxSize()
                )
            ) {
                val size = LocalSize.current
                // Uses the smaller side so the square face fits. For example, 200×120 dp gives 120
                // dp before the conversion to pixels. Fractional dp are dropped by toInt.
                val sizePx: Int = min(size.width.value, size.height.value).toInt()
                    .dpToPxInt()
                // The clock is drawn by a regular view, laid out off-screen and shown as a bitmap
                val view = SquareAnalogClockView(context)
                view.theme = theme
                view.darkModeStyle = configuration.resolveDarkModeStyle()
                view.showTicks = showTicks
                view.minuteHandColor = primaryColor.toArgb()
                view.layoutParams = LinearLayout.LayoutParams(sizePx, sizePx)
                // An unmeasured view has zero width and height and draws nothing, so it is
                // measured and laid out before capture.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(sizePx, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(sizePx, View.MeasureSpec.EXACTLY)
                )
                view.layout(0, 0, sizePx, sizePx)
                Image(
                    ImageProvider(BitmapUtils.captureView(view)),
                    "Clock face",
                    GlanceModifier.fillMaxSize()
                )
            }
        }
    }

    companion object {
        /**
         * True when at least one instance of this widget is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            val widgetIds = getGlanceIds(
                context, IxreNorSquareWidget::class.java
            )
            return widgetIds.isNotEmpty()
        }

        suspend fun updateNow(context: Context) {
            val configurationStore = EntryPointAccessors
                .fromApplication<AppEntryPoint>(context.applicationContext)
                .configurationStore()
            getGlanceIds(context, IxreNorSquareWidget::class.java).forEach { id ->
                // Stops updating as soon as a widget id can't be resolved
                val appWidgetId = id.toId(context, IxreNorSquareWidget::class.java)
                    ?: return
                // first() takes the currently stored configuration. A widget with none stored gets
                // the defaults for its id.
                val configuration = configurationStore.get(appWidgetId).first()
                    ?: ConfigurationDefaults.createDefaultFor(appWidgetId, WidgetConfiguration.Companion)
                // State is written before update(), so provideGlance reads the new values.
                updateAppWidgetState(context, id) { prefs ->
                    prefs.set(PreferenceKeys.lastUpdate, System.currentTimeMillis())
                    prefs.set(PreferenceKeys.theme, configuration.themeName)
                    prefs.set(PreferenceKeys.showClockTicks, configuration.showClockTicks)
                    prefs.set(PreferenceKeys.primaryColor, configuration.resolvePrimaryColor(context))
                }
                IxreNorSquareWidget().update(context, id)
            }
        }
    }
}
