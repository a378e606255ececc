/*
 * A Glance home-screen widget that shows the month and year of a stored timestamp above a row of
 * the dates from getWeekDates, and highlights the day whose weekday matches that timestamp.
 * provideGlance hands composition to composeWidget, which reads theme, accent colour, timestamp
 * and configuration from the widget's Preferences state. These values pass down through
 * WidgetContent, WeekDatesColumn and WeekDatesRow to the day cells. The companion's
 * updateAllWidgets writes each resolvable instance's stored configuration into Glance state, then
 * calls update so the next composition reads it. Tapping anywhere on the widget runs
 * OpenCalendarAppAction.
 */
package com.talvarex.dev.somethingwidgets.widgets.calendar.big.weekdates

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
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
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.glance.common.GlanceText
import dagger.hilt.android.EntryPointAccessors
import app.time.epochMillisToLocalDate
import app.time.getWeekDates
import di.AppEntryPoint
import app.widget.WidgetDimens
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.first
import app.widgets.base.PreferenceKeys
import app.glance.ThemeMode2 as Theme
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widget.parseHexColor
import app.widget.capitalize

class CalendarWeekDatesWidget : GlanceAppWidget() {
    /**
     * Preferences-backed state is what lets currentState<Preferences>() in composeWidget read the
     * theme, colour, timestamp and config keys.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact mode makes LocalSize report the widget's real current size, which the title and row
     * heights are derived from.
     */
    override val sizeMode = SizeMode.Exact

    @Composable
    private fun composeWidget(id: GlanceId) {
        val context = LocalContext.current
        val prefs = currentState<Preferences>()
        // valueOf throws IllegalArgumentException for any stored name that is not a constant of
        // the enum; "Auto" is used only when the key is absent.
        val theme = Theme.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
        val primaryColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
        // The timestamp is turned into a LocalDate by epochMillisToLocalDate below and drives both
        // the month title and which weekday is highlighted.
        val systemTime = PreferenceReader.read(prefs, PreferenceKeys.timestamp).toLong()
        // The platform app widget id, not the GlanceId, is what ConfigurationLoader uses to pick
        // this instance's configuration JSON.
        val widgetId = AppWidgetIds.getAppWidgetId(context, id)
        val config = WidgetConfiguration.fromJson(
            ConfigurationLoader.loadJson(WidgetConfiguration, widgetId, prefs, PreferenceKeys.widgetConfig)
        )
        // getWeekDates takes no argument, so the row's dates do not depend on selectedDate; only
        // the weekday of selectedDate is compared against them.
        val weekDates = getWeekDates()
        val selectedDate = epochMillisToLocalDate(systemTime)

        // Usable height is the widget height minus paddingLarge on top and bottom. For example,
        // with a 200dp widget and a 16dp paddingLarge this gives 168dp, split into 67.2dp for the
        // title and 100.8dp for the week row.
        @SuppressLint("RestrictedApi")
        val size = LocalSize.current.height - 2 * WidgetDimens.paddingLarge

        // The clickable Box covers the whole widget, so a tap on the title or on any day runs the
        // same action.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .clickable(actionRunCallback<OpenCalendarAppAction>()),
            contentAlignment = Alignment.Center
        ) {
            WidgetContent(
                theme,
                context,
                config,
                size,
                selectedDate,
                weekDates,
                primaryColor
            )
        }
    }

    /**
     * Inside the parent Box the Image is emitted first and so sits beneath the Column, acting as a
     * full-size background tinted per configuration and theme.
     */
    @Composable
    private fun WidgetContent(
        theme: Theme,
        context: Context,
        config: WidgetConfiguration,
        size: Dp,
        selectedDate: LocalDate,
        weekDates: List<LocalDate>,
        primaryColor: Color
    ) {
        Image(
            modifier = GlanceModifier.fillMaxSize(),
            provider = ImageProvider(R.drawable.background_widget_light),
            contentDescription = null,
            colorFilter = ColorFilterFactory.create(config, theme, context, ColorFilter)
        )

        // This padding is the same paddingLarge that was subtracted twice when computing size, so
        // the 40/60 split fits the inner area.
        Column(
            modifier = GlanceModifier
                .padding(WidgetDimens.paddingLarge)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WeekDatesColumn(size, selectedDate, theme, context, weekDates, primaryColor)
        }
    }

    /**
     * WeekDatesColumn splits size 40/60 between the month title and the week row, and a weighted
     * 1dp-high Box takes whatever vertical space remains between them.
     */
    @Composable
    private fun ColumnScope.WeekDatesColumn(
        size: Dp,
        selectedDate: LocalDate,
        theme: Theme,
        context: Context,
        weekDates: List<LocalDate>,
        primaryColor: Color
    ) {
        Box(
            modifier = GlanceModifier
                .height(size * 0.4f)
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            MonthTitle(selectedDate, theme, context)
        }
        // Flexible gap between the month title and the week row
        Box(modifier = GlanceModifier.defaultWeight().fillMaxWidth().height(1.dp)) {}
        // Bottom alignment keeps the day cells against the lower edge, with the weighted gap above
        // absorbing any spare height.
        Row(
            modifier = GlanceModifier
                .height(size * 0.6f)
                .padding(top = 6.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.Bottom
        ) {
            WeekDatesRow(weekDates, selectedDate, primaryColor, theme, context)
        }
    }

    /**
     * The full month name in the default locale is followed by the year and uppercased, so a date
     * in March yields "MARCH" plus the year.
     */
    @Composable
    private fun MonthTitle(date: LocalDate, theme: Theme, context: Context) {
        GlanceText(
            modifier = GlanceModifier.fillMaxSize(),
            text = "${date.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${date.year}".uppercase(),
            fontRes = R.font.led_dot_matrix,
            fontSize = 44.sp,
            color = theme.textColor(context),
            align = Paint.Align.CENTER,
        )
    }

    /**
     * Every day gets an equal share of the row through defaultWeight. A day is highlighted when
     * its dayOfWeek equals that of selectedDate, so the comparison ignores the year, month and day
     * of month.
     */
    @Composable
    private fun RowScope.WeekDatesRow(
        weekDates: List<LocalDate>,
        selectedDate: LocalDate,
        primaryColor: Color,
        theme: Theme,
        context: Context
    ) {
        weekDates.forEachIndexed { _, day ->
            if (day.dayOfWeek == selectedDate.dayOfWeek) {
                // Modifier order matters here: the outer vertical padding insets the tinted
                // rounded background, and the later horizontal padding sits inside it around the
                // text.
                Column(
                    modifier = GlanceModifier
                        .defaultWeight()
                        .padding(vertical = 6.dp)
                        .background(
                            ImageProvider(R.drawable.background_10dp),
                            colorFilter = ColorFilter.tint(ColorProvider(primaryColor))
                        )
                        .padding(vertical = 0.dp, horizontal = 8.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DayCellHighlighted(day)
                }

            } else {
                // The same 6dp vertical and 8dp horizontal padding as the highlighted cell keeps
                // the text of both cell kinds aligned.
                Column(
                    modifier = GlanceModifier
                        .defaultWeight()
                        .padding(vertical = 6.dp, horizontal = 8.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DayCell(day, theme, context)
                }
            }
        }
    }

    /**
     * DayCellHighlighted has the same layout as DayCell but uses white text, because it is drawn
     * on the accent-tinted background rather than the themed one.
     */
    @Composable
    private fun ColumnScope.DayCellHighlighted(day: LocalDate) {
        GlanceText(
            modifier = GlanceModifier
                .defaultWeight(),
            text = day.dayOfWeek.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault()).capitalize(),
            fontRes = R.font.led_dot_matrix,
            fontSize = 24.sp,
            color = Color.White,
            align = Paint.Align.CENTER,
        )
        Spacer(modifier = GlanceModifier.height(2.dp))
        GlanceText(
            modifier = GlanceModifier
                .defaultWeight()
                .padding(vertical = 2.dp),
            text = day.dayOfMonth.toString(),
            fontRes = R.font.led_dot_matrix,
            fontSize = 24.sp,
            color = Color.White,
            align = Paint.Align.CENTER,
        )
    }

    /**
     * Plain cells use the theme's text colour so they stay readable on the themed background
     * image.
     */
    @Composable
    private fun ColumnScope.DayCell(day: LocalDate, theme: Theme, context: Context) {
        GlanceText(
            modifier = GlanceModifier
                .defaultWeight(),
            text = day.dayOfWeek.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault()).capitalize(),
            fontRes = R.font.led_dot_matrix,
            fontSize = 24.sp,
            color = theme.textColor(context),
            align = Paint.Align.CENTER,
        )
        Spacer(modifier = GlanceModifier.height(2.dp))
        GlanceText(
            modifier = GlanceModifier
                .defaultWeight()
                .padding(vertical = 2.dp),
            text = day.dayOfMonth.toString(),
            fontRes = R.font.led_dot_matrix,
            fontSize = 24.sp,
            color = theme.textColor(context),
            align = Paint.Align.CENTER,
        )
    }

    companion object {
        /**
         * Returns true when at least one instance of this widget is placed, as reported by
         * getGlanceIds for this class.
         */
        suspend fun hasWidgets(context: Context): Boolean {
            return context.getGlanceIds(
                CalendarWeekDatesWidget::class.java
            ).isNotEmpty()
        }

        /**
         * Configuration comes from the Hilt-provided widgetConfigurationStore, reached through the
         * application context rather than through injection.
         */
        suspend fun updateAllWidgets(context: Context) {
            val appContext = context.applicationContext
            val entryPoint = EntryPointAccessors.fromApplication(appContext, AppEntryPoint::class.java)
            val configurationStore = entryPoint.widgetConfigurationStore()
            val glanceIds = context.getGlanceIds(CalendarWeekDatesWidget::class.java)
            glanceIds.forEach { glanceId ->
                val appWidgetId = glanceId.toId(context, CalendarWeekDatesWidget::class.java) ?: return@forEach
                val configFlow = configurationStore[appWidgetId]
                // first() suspends until the store's flow emits once; a null emission falls back
                // to a default configuration built for this app widget id.
                val config = configFlow.first() ?: WidgetConfiguration.createDefault(appWidgetId)
                // State is written before update() so the redraw reads the new configuration.
                updateWidgetState(context, glanceId, config) {}

                // update targets the given glanceId, so a new widget object is enough to recompose
                // that instance from its stored state.
                val widget = CalendarWeekDatesWidget()
                widget.update(context, glanceId)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("RestrictedApi")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            composeWidget(id)
        }
    }
}
