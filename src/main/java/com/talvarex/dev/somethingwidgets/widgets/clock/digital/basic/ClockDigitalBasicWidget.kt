/*
 * Shows a home-screen digital clock widget built with Glance. It draws a stored timestamp,
 * formatted with the system time pattern, as centered text over a tinted oval background, and runs
 * the OpenClockAppAction callback on tap. provideGlance only reads: it takes the timestamp, theme
 * name and configuration JSON from each instance's Preferences state and sizes the font from the
 * exact widget size. The companion's updateNow writes those three keys for every placed instance
 * and then asks Glance to redraw. The widget therefore shows the time that updateNow last stored,
 * not a live clock.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.basic

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import app.glance.ThemeMode2 as ThemeMode
import app.glance.common.GlanceText
import app.time.epochMillisToSystemDateTime
import app.time.getTimePattern
import com.talvarex.dev.somethingwidgets.R
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widget.AppWidgetIds
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.core.intents.OpenClockAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import java.time.format.DateTimeFormatter
import kotlin.math.min
import kotlinx.coroutines.flow.firstOrNull
import app.widget.WidgetDimens
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import calendar.preview.PreferenceReader

class ClockDigitalBasicWidget: GlanceAppWidget() {
    /**
     * Preferences-backed state lets currentState() in provideGlance return the same Preferences
     * that updateAppWidgetState fills in updateNow.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact mode makes LocalSize report the real widget size, which the font-size calculation
     * depends on.
     */
    override val sizeMode = SizeMode.Exact

    @Composable
    private fun drawClockFace(
        fontSizeSp: Float,
        formattedTime: String?,
        themeMode: ThemeMode,
        context: Context,
    ) {
        // The padding here is the same paddingXLarge that the font calculation subtracts twice, so
        // the computed size matches the area left for the text.
        GlanceText(
            text = formattedTime!!,
            fontRes = R.font.led_dot_matrix,
            fontSize = fontSizeSp.sp,
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(WidgetDimens.paddingXLarge),
            color = themeMode.textColor(context),
            align = Paint.Align.CENTER
        )
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences: Preferences = currentState()
            val timestampMillis = PreferenceReader.read(preferences, PreferenceKeys.timestamp)
            // When no theme is stored, "Auto" is used. valueOf throws if the stored name matches
            // no ThemeMode constant.
            val themeMode = ThemeMode.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val widgetId = AppWidgetIds.getAppWidgetId(context, id)
            val configurationStringValue = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, widgetId, preferences, PreferenceKeys.widgetConfig)
            val widgetConfig = WidgetConfiguration.fromJson(configurationStringValue)
            val localContext = LocalContext.current
            // The pattern comes from getTimePattern for the current context, so the text length,
            // and with it the font size, depends on the device's time format.
            val formattedTime: String? = epochMillisToSystemDateTime(timestampMillis).format(
                DateTimeFormatter.ofPattern(getTimePattern(localContext))
            )
            val size = LocalSize.current
            val smallestDimen = min(size.height.value, size.width.value)

            // Largest size that fits both the height and the text width, scaled down to leave a margin
            val fontSizeSharedCalculationPayload = (size.width.value - 2 * WidgetDimens.paddingXLarge.value) * 1.375f
            // Worked example: a 200×120 widget with paddingXLarge of 16 and text "12:34" gives
            // (200−32)×1.375 = 231, then 231/5 = 46.2. The height bound is 120−32 = 88, so the
            // font is min(88, 46.2)×0.75 ≈ 34.65 sp.
            val fontSizeVbyWCalculatedValue = fontSizeSharedCalculationPayload / (formattedTime?.length ?: 1)
            val fontSizeHbyVCalculatedValue = smallestDimen - 2 * WidgetDimens.paddingXLarge.value
            val fontSizeSp = min(fontSizeHbyVCalculatedValue, fontSizeVbyWCalculatedValue) * 0.75f
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(
                        ImageProvider(R.drawable.background_oval_widget),
                        colorFilter = ColorFilterFactory.create(widgetConfig, themeMode, localContext, ColorFilter)
                    )
                    .clickable(actionRunCallback<OpenClockAppAction>()),
                contentAlignment = Alignment.Center,
            ) {
                drawClockFace(
                    fontSizeSp = fontSizeSp,
                    formattedTime = formattedTime,
                    themeMode = themeMode,
                    context = localContext,
                )
            }
        }
    }

    companion object {
        /**
         * Returns true if at least one instance of this widget is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            return context.getGlanceIds(ClockDigitalBasicWidget::class.java).isNotEmpty()
        }

        suspend fun updateNow(context: Context) {
            val configurationStore = EntryPointAccessors
                .fromApplication(context.applicationContext, AppEntryPoint::class.java)
                .widgetConfigurationStore()

            // Glance ids that toId cannot map to a widget id are skipped without an update.
            context.getGlanceIds(ClockDigitalBasicWidget::class.java).forEach { glanceId ->
                val widgetId = glanceId.toId(context, ClockDigitalBasicWidget::class.java)
                    ?: return@forEach

                val configurationFlow = configurationStore[widgetId]
                // Takes the first stored configuration, or builds a default when the flow
                // completes without a value.
                val configuration = configurationFlow.firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)

                // The state must be written before update, because provideGlance reads these same
                // keys when it redraws.
                updateAppWidgetState(context, glanceId) { prefs ->
                    prefs[PreferenceKeys.timestamp] = System.currentTimeMillis()
                    prefs[PreferenceKeys.widgetTheme] = configuration.themeName
                    prefs[PreferenceKeys.widgetConfig] = configuration.toJson()
                }
                // A fresh instance is enough here, since the glanceId chooses which placed widget
                // is refreshed.
                ClockDigitalBasicWidget().update(context, glanceId)
            }
        }
    }
}
