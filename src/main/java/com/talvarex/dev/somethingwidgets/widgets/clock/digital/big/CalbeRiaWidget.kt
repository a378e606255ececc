/*
 * Draws a big digital clock as hour and minute text side by side, with a rotated am/pm marker in
 * 12-hour mode. provideGlance reads this widget's Preferences state (timestamp, theme, primary
 * colour, configuration JSON). It sizes the columns and the font from the widget's exact width.
 * The companion's updateAllWidgets writes each widget's stored configuration into that state
 * before asking for a redraw, so the redraw sees the new values.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.big

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.format.DateFormat
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.action.clickable
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenClockAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.glance.common.GlanceText
import app.glance.common.GlanceTextV2
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.ui.main.FontResources
import kotlinx.coroutines.flow.first
import app.widgets.base.PreferenceKeys
import app.util.ConfigurationLoader
import app.glance.ThemeMode2 as ThemeMode
import app.time.epochMillisToSystemDateTime
import app.time.getHourPattern
import app.widget.AppWidgetIds
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import calendar.preview.PreferenceReader
import app.widget.parseHexColor
import app.widget.getFontRatio

class CalbeRiaWidget : GlanceAppWidget() {

    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode gives each widget its real size, which LocalSize reports for the width-based
     * sizing below.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Reading state inside provideContent means values written by updateAppWidgetState
            // appear on the next update.
            val preferences = currentState<Preferences>()
            val timestamp = PreferenceReader.read(preferences, PreferenceKeys.timestamp)
            val theme = preferences.getPreference(PreferenceKeys.widgetTheme, "Auto")
            val themeMode = ThemeMode.valueOf(theme)
            // Falls back to an opaque hex colour when no primary colour is stored; that colour is
            // used only for the am/pm marker.
            val primaryColor = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()

            val widgetId = AppWidgetIds.getAppWidgetId(context, id)
            val configJson = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, widgetId, preferences, PreferenceKeys.widgetConfig)
            val configuration = WidgetConfiguration.fromJson(configJson)

            val width = LocalSize.current.width.value
            val localContext = LocalContext.current
            // The 12-hour layout needs extra room for the am/pm marker
            val widthDivisor = if (DateFormat.is24HourFormat(localContext)) {
                2f
            } else {
                2.25f
            }
            val textRatio = getFontRatio(localContext, FontResources.nothing)
            val fontRatioDivisor = if (DateFormat.is24HourFormat(localContext)) 2f else 2.25f

            // The hour and minute columns each get width / divisor dp. At 300 dp that is 150 dp
            // each in 24-hour mode. In 12-hour mode it is about 133.3 dp each, and the leftover
            // quarter column (about 33.3 dp) holds the am/pm marker.
            val hourFactor = width / widthDivisor
            // Font size shrinks as the font ratio grows. For example, width 300 with ratio 0.5 in
            // 24-hour mode gives 300 / (0.5 × 2) = 300.
            val fontSize = width / (textRatio * fontRatioDivisor)
            val hourMinutes = epochMillisToSystemDateTime(timestamp)
            // The hour pattern follows the device's 12- or 24-hour setting; minutes always use two
            // digits.
            val hour = DateTimeFormatter.ofPattern(getHourPattern(localContext)).let { hourMinutes.format(it) }
            val min = DateTimeFormatter.ofPattern("mm").let { hourMinutes.format(it) }

            // Tapping anywhere on the widget runs OpenClockAppAction.
            val rootModifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback<OpenClockAppAction>())
            Row(
                modifier = rootModifier,
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val hourModifier = GlanceModifier.fillMaxHeight().width(hourFactor.dp)
                // In left-to-right layouts, ALIGN_OPPOSITE pushes the hour toward the minutes and
                // ALIGN_NORMAL below pulls the minutes toward the hour, so the digits meet in the
                // middle.
                GlanceTextV2(
                    text = hour,
                    fontRes = FontResources.nothing,
                    fontSize = fontSize,
                    modifier = hourModifier,
                    color = themeMode.textColor(localContext),
                    alignment = Layout.Alignment.ALIGN_OPPOSITE,
                    width = hourFactor.roundToInt(),
                )
                val minuteModifier = GlanceModifier.fillMaxHeight().width(hourFactor.dp)
                // Minutes use the theme text colour at 75% alpha, which sets them apart from the
                // hour.
                val minuteColorFilter = themeMode.textColor(localContext).copy(alpha = .75f)
                GlanceTextV2(
                    text = min,
                    fontRes = FontResources.nothing,
                    fontSize = fontSize,
                    modifier = minuteModifier,
                    color = minuteColorFilter,
                    alignment = Layout.Alignment.ALIGN_NORMAL,
                    width = hourFactor.roundToInt(),
                )
                if (!DateFormat.is24HourFormat(localContext)) {
                    val amPmModifier = GlanceModifier.fillMaxHeight().width((hourFactor * .25f).dp)
                    // The locale's marker for "a" is lowercased before drawing.
                    val amOrPm = DateTimeFormatter.ofPattern("a").let { hourMinutes.format(it) }.lowercase()
                    // The marker is drawn at a quarter of the digit font size and rotated 90
                    // degrees so it fits the narrow quarter column.
                    GlanceText(
                        text = amOrPm,
                        fontRes = FontResources.nothing,
                        fontSize = (fontSize / 4).sp,
                        modifier = amPmModifier,
                        color = primaryColor,
                        align = Paint.Align.LEFT,
                        rotation = 90f,
                    )
                }
            }
        }
    }

    companion object {
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            // True as soon as at least one instance of this widget is placed.
            return GlanceAppWidgetManager(context).getGlanceIds(CalbeRiaWidget::class.java).isNotEmpty()
        }

        suspend fun updateAllWidgets(context: Context) {
            // Gets the configuration store through a Hilt entry point, since this companion
            // function is not an injected object.
            val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
            val configurationStore = entryPoint.widgetConfigurationStore()
            val glanceIds = context.getGlanceIds(CalbeRiaWidget::class.java)
            glanceIds.forEach { glanceId ->
                val widgetId = glanceId.toId(context, CalbeRiaWidget::class.java)
                    ?: return@forEach
                // first() takes the store's current value; a widget with nothing stored gets a
                // default configuration for its id.
                val currentConfig = configurationStore[widgetId].first()
                    ?: WidgetConfiguration.createDefault(widgetId)
                updateAppWidgetState(
                    context = context,
                    glanceId = glanceId,
                ) { state ->
                    state[PreferenceKeys.widgetConfig] = currentConfig.toJson()
                    // Runs inside the same state edit, right after the configuration JSON is
                    // written.
                    updatePreferences(state, currentConfig, context)
                }
                // Runs only after the state write finishes, so provideGlance reads the
                // configuration just stored.
                CalbeRiaWidget().update(context, glanceId)
            }
        }
    }
}
