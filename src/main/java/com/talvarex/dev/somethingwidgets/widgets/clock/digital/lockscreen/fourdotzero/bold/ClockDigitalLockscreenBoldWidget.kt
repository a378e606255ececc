/*
 * Renders a home-screen widget that shows the hour and the minutes side by side in one large font,
 * sized to the widget's exact dimensions. The companion's updateNow writes a timestamp, theme name
 * and primary color into each placed instance's preferences state and then asks that instance to
 * redraw. provideGlance reads the state back, so the time shown is the stored timestamp, not the
 * clock at draw time. Tapping anywhere on the widget runs OpenClockAppAction.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.lockscreen.fourdotzero.bold

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import calendar.preview.PreferenceReader
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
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
import dagger.hilt.android.EntryPointAccessors
import app.time.epochMillisToSystemDateTime
import app.time.getHourPattern
import di.AppEntryPoint
import kotlinx.coroutines.flow.first
import app.ui.main.FontResources
import app.glance.ThemeMode2
import app.widgets.base.PreferenceKeys
import app.glance.common.GlanceTextV2
import java.time.format.DateTimeFormatter
import kotlin.math.floor
import kotlin.math.min
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.getFontRatio
import app.util.ConfigurationLoader

class ClockDigitalLockscreenBoldWidget : GlanceAppWidget() {

    companion object {
        suspend fun updateNow(context: Context) {
            val widgetConfigurationStore = EntryPointAccessors
                .fromApplication<AppEntryPoint>(context.applicationContext)
                .widgetConfigurationStore()
            // Each placed instance is refreshed in turn, using its own stored configuration.
            context.getGlanceIds(ClockDigitalLockscreenBoldWidget::class.java).forEach { glanceId ->
                // A glance id without an app widget id is skipped
                glanceId.toId(context, ClockDigitalLockscreenBoldWidget::class.java)?.let {
                    // first() suspends until the store emits once; a null emission falls back to a
                    // default configuration for that widget id.
                    val widgetConfiguration = widgetConfigurationStore
                        .get(it)
                        .first() ?: WidgetConfiguration.createDefault(it)

                    // The state must be written before update is called so the recomposition reads
                    // the new timestamp and theme.
                    updateAppWidgetState(context, glanceId) {
                        it[PreferenceKeys.timestamp] = System.currentTimeMillis()
                        it[PreferenceKeys.widgetTheme] = widgetConfiguration.themeName
                        it[PreferenceKeys.primaryColor] = widgetConfiguration.resolvePrimaryColor(context)
                    }
                    ClockDigitalLockscreenBoldWidget().update(context, glanceId)
                } ?: return@forEach
            }
        }

        /**
         * Returns true as soon as at least one instance of this widget is placed; it reads nothing
         * from the stored state.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            val glanceIds = GlanceAppWidgetManager(context)
                .getGlanceIds(ClockDigitalLockscreenBoldWidget::class.java)

            return glanceIds.isNotEmpty()
        }
    }

    /**
     * Exact mode makes LocalSize report the real widget size, which the font and box sizes below
     * depend on.
     */
    override val sizeMode = SizeMode.Exact

    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    @SuppressLint("RestrictedApi")
    @RequiresApi(android.os.Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            val now = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
            // A missing theme defaults to "Auto"; valueOf throws if the stored name matches no
            // ThemeMode2 constant.
            val theme = prefs.getPreference<String>(PreferenceKeys.widgetTheme, "Auto").let(ThemeMode2::valueOf)
            val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
            val configJson = ConfigurationLoader.loadJson(
                WidgetConfiguration,
                appWidgetId,
                prefs,
                PreferenceKeys.widgetConfig
            )

            val configuration = WidgetConfiguration.fromJson(configJson)

            val localContext = LocalContext.current
            val widgetSize = LocalSize.current
            // The usable half is limited by a quarter of the width or by the full height,
            // whichever is smaller. At 320x100 dp: min(80, 100) = 80, so each half is 160 dp wide
            // and the two fill the row. At 320x60 dp: min(80, 60) = 60, so each half is 120 dp and
            // 80 dp are left over and split by the centering.
            val widgetHalfSize = floor(min(
                widgetSize.width.value / 4f,
                widgetSize.height.value
            ))
            val widgetWidthDp = widgetHalfSize * 2
            // The font size grows linearly with the half size and then has 24 subtracted from it.
            val fontRatio = getFontRatio(localContext, FontResources.oramac) * widgetHalfSize - 24
            val dateTime = epochMillisToSystemDateTime(now)

            // getHourPattern picks the hour format from the context, so the hour part can differ
            // between devices.
            val hours = dateTime.format(DateTimeFormatter.ofPattern(getHourPattern(localContext)))
            // "mm" always gives two digits, for example 09.
            val minutes = dateTime.format(DateTimeFormatter.ofPattern("mm"))

            // The two fixed-width text boxes are centered as a pair, so any width left over falls
            // evenly on both sides.
            Row(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .clickable(actionRunCallback<OpenClockAppAction>()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Hours are aligned to the opposite edge and minutes to the normal edge,
                // so both halves meet in the middle
                GlanceTextV2(
                    text = hours,
                    fontRes = FontResources.oramac,
                    fontSize = fontRatio,
                    modifier = GlanceModifier
                        .fillMaxHeight()
                        .width(widgetWidthDp.dp),
                    color = theme.textColor(localContext),
                    alignment = Layout.Alignment.ALIGN_OPPOSITE,
                    width = floor(widgetWidthDp).toInt()
                )

                // This box is left-aligned so the minutes start right where the hours end.
                GlanceTextV2(
                    text = minutes,
                    fontRes = FontResources.oramac,
                    fontSize = fontRatio,
                    modifier = GlanceModifier
                        .fillMaxHeight()
                        .width(widgetWidthDp.dp),
                    color = theme.textColor(localContext),
                    alignment = Layout.Alignment.ALIGN_NORMAL,
                    width = floor(widgetWidthDp).toInt()
                )
            }
        }
    }
}
