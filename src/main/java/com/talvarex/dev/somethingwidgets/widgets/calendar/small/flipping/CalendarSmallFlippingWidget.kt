/*
 * A Glance home-screen widget that shows a date as a flip-calendar page: the short weekday name in
 * a dot-matrix font at the top left and a two-digit day of month in the centre, over a page
 * background picked from the theme mode and dark-mode style. The renderer reads everything from
 * the widget's Preferences state. The companion's update writes the current time into that state
 * for every placed instance before asking Glance to redraw it, so the next render shows that
 * time's date.
 */
package com.talvarex.dev.somethingwidgets.widgets.calendar.small.flipping

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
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
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarAppAction
import app.glance.DarkModeStyle
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.flow.firstOrNull
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.common.GlanceText
import app.glance.ThemeMode2 as ThemeMode
import app.time.epochMillisToLocalDate
import app.widgets.base.PreferenceKeys
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import calendar.preview.PreferenceReader
import app.widget.parseHexColor
import app.widget.isDarkMode

class CalendarSmallFlippingWidget : GlanceAppWidget() {

    /**
     * currentState<Preferences>() in provideGlance only works because this definition stores the
     * state as Preferences.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact mode makes LocalSize report the widget's real size, and all the font sizes below are
     * derived from it.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val context: Context = LocalContext.current
            val state = currentState<Preferences>()
            // When no theme has been stored, the widget falls back to Auto.
            val themeMode = ThemeMode.valueOf(state[PreferenceKeys.widgetTheme] ?: "Auto")
            val themeColor =
                (state[PreferenceKeys.primaryColor] ?: "#FFD71921").parseHexColor()


            // This is the epoch-millis value that update() writes, and it decides which date is
            // drawn.
            val selectedMillis = PreferenceReader.read(state, PreferenceKeys.timestamp)

            val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
            // When no config JSON is stored, a default for this widget id is serialized and parsed
            // back, so both cases go through fromJson.
            val configuration =
                WidgetConfiguration.fromJson(
                    state[PreferenceKeys.widgetConfig]
                        ?: WidgetConfiguration.createDefault(appWidgetId).toJson()
                )

            val date = epochMillisToLocalDate(selectedMillis)

            // Pads to two characters, so day 7 becomes "07" and day 15 stays "15".
            val dayOfMonth = if (date.dayOfMonth < 10) "0${date.dayOfMonth}" else {
                date.dayOfMonth.toString()
            }
            // Uppercasing with Locale.ROOT keeps the result independent of locale-specific case
            // rules; in English, "Mon" becomes "MON".
            val dayOfWeekName =
                date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    .uppercase(Locale.ROOT)

            // Light always uses the light page. Dark picks the AMOLED or gray page from the
            // configured style. Auto first checks the system dark mode and then makes the same
            // style choice.
            val drawableRes = when (themeMode) {
                ThemeMode.Light -> DrawableResources.background_flipping_page_light
                ThemeMode.Dark -> when (configuration.resolveDarkModeStyle()) {
                    DarkModeStyle.AMOLED -> DrawableResources.background_flipping_page_amoled
                    DarkModeStyle.GRAY -> DrawableResources.background_flipping_page_dark
                }

                ThemeMode.Auto -> if (isDarkMode(context)) {
                    when (configuration.resolveDarkModeStyle()) {
                        DarkModeStyle.AMOLED -> DrawableResources.background_flipping_page_amoled
                        DarkModeStyle.GRAY -> DrawableResources.background_flipping_page_dark
                    }
                } else {
                    DrawableResources.background_flipping_page_light
                }
            }


            val size = LocalSize.current

            // The padded area is split into six rows; the day number may span up to five of them.
            val numbersCount = 6f
            val maxWidth = size.width.value - WidgetDimens.paddingLarge.value * 2
            val maxHeight = size.height.value - WidgetDimens.paddingLarge.value * 2
            val numberHeight = maxHeight / numbersCount
            val strokeWidth = 1.5f
            // With a padded area of 140 by 140, numberHeight is about 23.3. middleWidth is 70 ×
            // 1.5 = 105, the row cap is 5 × 23.3 ≈ 116.7, so fontSize = 105 × 0.75 ≈ 78.75 and
            // lineFontSize ≈ 17.5.
            val ratio = maxWidth / 2f
            val middleWidth = ratio * strokeWidth
            val fontSize = min(middleWidth, (numbersCount - 1) * numberHeight) * 0.75f
            val lineFontSize = numberHeight * 0.75f

            // The outer box draws the page background across the whole widget, and a tap anywhere
            // runs the OpenCalendarAppAction callback.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(
                        ImageProvider(drawableRes),
                    )
                    .clickable(
                        actionRunCallback<OpenCalendarAppAction>()
                    ),
                contentAlignment = Alignment.Center
            ) {
                // This box and the next one both fill the same padded area and overlap. This one
                // only anchors the weekday to the top left.
                Box(
                    modifier = GlanceModifier
                        .padding(WidgetDimens.paddingLarge)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The weekday is limited to one row's height, the top sixth of the padded
                    // area.
                    GlanceText(
                        text = dayOfWeekName,
                        fontRes = FontResources.led_dot_matrix,
                        fontSize = lineFontSize.sp,
                        modifier = GlanceModifier.height(numberHeight.dp),
                        color = themeColor,
                        align = Paint.Align.LEFT
                    )
                }
                Box(
                    modifier = GlanceModifier
                        .padding(WidgetDimens.paddingLarge)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The day number gets a square box whose side equals its font size, and it
                    // uses the theme's text colour instead of the configured primary colour.
                    GlanceText(
                        text = dayOfMonth,
                        fontRes = FontResources.libre_franklin_medium,
                        fontSize = fontSize.sp,
                        align = Paint.Align.CENTER,
                        modifier = GlanceModifier.size(fontSize.dp),
                        color = themeMode.textColor(context)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Returns true as soon as at least one instance of this widget is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {

            return context.getGlanceIds(CalendarSmallFlippingWidget::class.java).isNotEmpty()
        }

        /**
         * The configuration store comes from a Hilt entry point resolved on the application
         * context, so it can be reached outside any injected component.
         */
        suspend fun update(context: Context) {
            val appContext = context.getApplicationContext()
            val appEntryPoint = EntryPointAccessors.fromApplication(
                appContext,
                AppEntryPoint::class.java
            )
            val widgetConfigStore = appEntryPoint.widgetConfigurationStore()
            val ids = context.getGlanceIds(CalendarSmallFlippingWidget::class.java)
            ids.forEach {
                // This return skips only this iteration, so a GlanceId that cannot be resolved
                // does not stop the refresh of the ids after it.
                val widgetId =
                    it.toId(context, CalendarSmallFlippingWidget::class.java) ?: return@forEach
                // Only the store's first emission is used. If the flow completes without one, a
                // default configuration for this id is used.
                val widgetConfiguration = widgetConfigStore[widgetId].firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)

                // The timestamp has to be written before the update call below, otherwise the
                // redraw would still read the old date.
                updateWidgetState(context, it, widgetConfiguration) { prefs ->
                    prefs[PreferenceKeys.timestamp] = System.currentTimeMillis()
                }
                // A new instance is enough here, because update(context, id) redraws the given
                // GlanceId from its stored state.
                CalendarSmallFlippingWidget().update(context, it)
            }
        }
    }
}
