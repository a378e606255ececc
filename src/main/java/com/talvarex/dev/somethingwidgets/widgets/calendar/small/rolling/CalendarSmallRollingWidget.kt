/*
 * Renders a home-screen widget showing three stacked rows: yesterday's day of month, today's "• DD
 * DAY •" label in the primary colour, and tomorrow's day of month, with the outer two rows dimmed
 * and smaller. provideGlance reads the theme, primary colour and this widget's configuration from
 * its Preferences state. It sizes the text from the exact size Glance reports, then builds a
 * tinted, clickable Box holding a Column. The companion's updateAll walks every placed instance,
 * loads its configuration from the Hilt entry point's store (or a default), passes it to
 * updateWidgetState and then asks Glance to redraw that instance.
 */
package com.talvarex.dev.somethingwidgets.widgets.calendar.small.rolling

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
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
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import app.widgets.base.PreferenceKeys
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.updateWidgetState
import app.glance.ThemeMode2
import app.glance.common.GlanceText
import app.widget.WidgetDimens
import com.talvarex.dev.somethingwidgets.R
import di.AppEntryPoint
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import app.widget.getPreference
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widget.parseHexColor

class CalendarSmallRollingWidget : GlanceAppWidget() {
    /**
     * This state definition is what makes currentState<Preferences>() valid inside provideGlance;
     * a different definition would break the reads below.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * With Exact mode, LocalSize reports the size actually given to the widget, and all row and
     * text sizes below are derived from it.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val context = LocalContext.current
            val preferences = currentState<Preferences>()
            // valueOf throws IllegalArgumentException if the stored string matches no ThemeMode2
            // entry name; "Auto" is the fallback handed to getPreference.
            val theme = ThemeMode2.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val primaryColor = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
            val timestamp = PreferenceReader.read(preferences, PreferenceKeys.timestamp)
            // The platform appWidgetId, not the GlanceId, is what ConfigurationLoader uses to find
            // this instance's stored JSON.
            val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
            val parentConfig = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, preferences, PreferenceKeys.widgetConfig)
            )
            // Every date value below is computed during composition, so the rows move to a new day
            // only when the content is composed again.
            val now = LocalDateTime.now()
            // Zero-pads to two digits, so the 7th becomes "07" and the 23rd stays "23".
            val day =
                if (now.dayOfMonth < 10) "0${now.dayOfMonth}" else "${now.dayOfMonth}"
            val dayShortName =
                now.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    .uppercase()
            // On Tuesday the 7th in an English locale this gives "• 07 TUE •", ten characters; the
            // day name depends on the device locale.
            val currentDay = "• $day $dayShortName •"
            // minusDays and plusDays cross month boundaries, so on 1 March yesterday is "28" or
            // "29", and on the 31st tomorrow is "01".
            var yesterday = now.minusDays(1).dayOfMonth.toString()
            if (yesterday.length == 1) yesterday = "0" + yesterday
            var tomorrow = now.plusDays(1).dayOfMonth.toString()
            if (tomorrow.length == 1) tomorrow = "0" + tomorrow
            val localSize = LocalSize.current
            val maxHeight = localSize.height.value
            val maxWidth = localSize.width.value

            // Three equal rows: yesterday, today and tomorrow
            val rowHeight = (maxHeight - WidgetDimens.paddingLarge.value * 2) / 3
            // The width term divides the inner width by the label length minus four, with a floor
            // of 2, then scales by 1.375. For example, with an inner width of 150 and an inner
            // height of 120, a ten-character label gives 150 / 6 * 1.375 = 34.375 and rowHeight is
            // 40, so textSize is 34.375.
            val textSize = Math.min(
                rowHeight,
                (maxWidth - WidgetDimens.paddingLarge.value * 2) / Math.max(
                    2.0f,
                    currentDay.length - 4.0f
                ) * 1.375f
            )
            // The outer rows use the theme's text colour at half opacity, so they read as
            // secondary to today's row.
            val emptyCellColor = theme.textColor(context).copy(alpha = 0.5f)
            // The outer rows use 75% of today's size, for example 34.375 * 0.75 ≈ 25.8.
            val adjacentTextSize = textSize * 0.75f
            // The light background drawable is tinted through a colour filter built from the
            // configuration and theme. Tapping anywhere runs OpenCalendarAppAction.
            Box(
                GlanceModifier
                    .fillMaxSize()
                    .background(
                        imageProvider = ImageProvider(R.drawable.background_widget_light),
                        colorFilter = ColorFilterFactory.create(parentConfig, theme, context, ColorFilter)
                    )
                    .clickable(
                        actionRunCallback<OpenCalendarAppAction>()
                    )
                    .padding(WidgetDimens.paddingLarge),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = GlanceModifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The two weighted Spacers at the top and bottom share leftover vertical space
                    // equally, which keeps the three rows centred.
                    Spacer(GlanceModifier.defaultWeight())
                    Box(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .height(rowHeight.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        GlanceText(
                            text = yesterday,
                            fontRes = R.font.led_dot_matrix,
                            fontSize = adjacentTextSize.sp,
                            modifier = GlanceModifier.height(adjacentTextSize.dp),
                            color = emptyCellColor,
                            align = Paint.Align.CENTER
                        )
                    }
                    Box(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .height(rowHeight.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        GlanceText(
                            text = currentDay,
                            fontRes = R.font.led_dot_matrix,
                            fontSize = textSize.sp,
                            modifier = GlanceModifier.height(textSize.dp - 4.dp),
                            color = primaryColor,
                            align = Paint.Align.CENTER
                        )
                    }
                    Box(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .height(rowHeight.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        GlanceText(
                            text = tomorrow,
                            fontRes = R.font.led_dot_matrix,
                            fontSize = adjacentTextSize.sp,
                            modifier = GlanceModifier.height(adjacentTextSize.dp),
                            color = emptyCellColor,
                            align = Paint.Align.CENTER
                        )
                    }
                    Spacer(GlanceModifier.defaultWeight())
                }
            }
        }
    }

    companion object {
        /**
         * Reports whether at least one instance of this widget is currently placed.
         */
        suspend fun hasWidgets(context: Context): Boolean =
            context.getGlanceIds(CalendarSmallRollingWidget::class.java).isNotEmpty()

        /**
         * Callers invoke this after configurations change so that every placed instance picks up
         * its stored settings.
         */
        suspend fun updateAll(context: Context) {
            // Hilt's entry point supplies the configuration store, because this companion function
            // has no injection of its own.
            EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
                .widgetConfigurationStore().let { store ->
                    context.getGlanceIds(CalendarSmallRollingWidget::class.java)
                        .forEach { glanceId: GlanceId ->
                            val id = glanceId.toId(context, CalendarSmallRollingWidget::class.java) ?: return@forEach
                            // A null id in the step above skips only this iteration, so widgets
                            // later in the list are still updated.
                            val config = store[id].firstOrNull() ?: WidgetConfiguration.createDefault(id)
                            // firstOrNull above takes only the store's first emitted value; if
                            // none arrives, a default configuration is built for this id.
                            updateWidgetState(context, glanceId, config) { }
                            // A fresh instance is created per iteration, and update targets the
                            // given glanceId so that provideGlance runs again with the new state.
                            val glanceAppWidget = CalendarSmallRollingWidget()
                            glanceAppWidget.update(context, glanceId)
                        }
                }
        }
    }
}
