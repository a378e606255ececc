/*
 * Renders a home-screen bar widget with a calendar icon and the date from a stored timestamp on
 * one side, and a search pill on the other. provideGlance reads the theme, primary colour,
 * timestamp and JSON configuration from the widget's Preferences state. It sizes the icons and
 * text from the exact widget width, then builds nested Box/Row layouts whose click areas run
 * OpenCalendarAppAction or OpenGoogleSearchAction. The companion's updateAll fetches each placed
 * instance's configuration from the injected store and passes it to updateWidgetState before
 * calling update. That order means the redraw runs only after the state call has finished.
 */
package com.talvarex.dev.somethingwidgets.widgets.search.searchbardate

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
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarAppAction
import com.talvarex.dev.somethingwidgets.core.intents.OpenGoogleSearchAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.glance.common.GlanceText
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.widgets.base.PreferenceKeys
import kotlinx.coroutines.flow.firstOrNull
import app.glance.ThemeMode2 as ThemeMode
import app.time.epochMillisToLocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.min
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widget.util.ResourceUtils.createTintFilter
import app.widget.parseHexColor

class SearchBarDateWidget : GlanceAppWidget() {
    /**
     * Exact mode makes LocalSize.current report the widget's real size, so contentWidth and every
     * text size below follow the width the launcher actually gives the widget.
     */
    override val sizeMode = SizeMode.Exact
    /**
     * currentState<Preferences>() in provideGlance depends on this Preferences-backed definition.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val context = LocalContext.current
            val prefs = currentState<Preferences>()
            // valueOf throws IllegalArgumentException if the stored string is not the name of a
            // ThemeMode constant; "Auto" is used only when the key is absent.
            val theme = ThemeMode.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            // This hex string is parsed once and used only to tint the search icon.
            val fallbackWidgetColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921")

            val primaryColor = fallbackWidgetColor.parseHexColor()
            // The stored epoch-millisecond value is turned into the displayed calendar date at the
            // epochMillisToLocalDate call, not read from the clock.
            val timeStamp: Long = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
            val widgetId = AppWidgetIds.getAppWidgetId(context, id)
            // The parsed configuration is used only to tint the outer background through
            // ColorFilterFactory.
            val jsonConfig = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, widgetId, prefs, PreferenceKeys.widgetConfig)
            val config = WidgetConfiguration.fromJson(jsonConfig)

            val date = epochMillisToLocalDate(timeStamp)
            // Zero-pads the day, so 7 becomes "07" and 15 stays "15".
            val day = if (date.dayOfMonth < 10) "0${date.dayOfMonth}" else "${date.dayOfMonth}"
            // Despite its name, this holds the short weekday name in the default locale, such as
            // "Tue" in English.
            val dayOfMonth = date.dayOfWeek.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())
            val month = date.month.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())
            // For example, Tuesday 7 March in an English locale gives "TUE, 07 MAR", which is 11
            // characters; other locales change this length and therefore the font size.
            val displayDate = "$dayOfMonth, $day $month".uppercase()

            val currentSize = LocalSize.current

            // The bar height is fixed in dp and ignores the reported widget height; only the width
            // comes from LocalSize.
            val viewHeight = 56

            // The inner content height is the bar height minus the vertical padding;
            // the horizontal space is split 35% for the search pill and the rest for the date.
            val verticalPadding = 2 * WidgetDimens.paddingMedium.value
            // As a worked case with paddingMedium 8, paddingLarge 16 and width 360: contentHeight
            // 40, contentWidth 328, searchWidth 114.8, dateWidth 213.2, icon about 17.8.
            val contentHeight = viewHeight - verticalPadding
            val contentWidth = currentSize.width.value - 2 * WidgetDimens.paddingLarge.value
            val searchWidth = 0.35f * contentWidth
            val dateWidth = contentWidth - searchWidth
            val calendarIconSize = contentHeight / 2.25f
            // The date text takes the smaller of a height cap and a width-per-character budget;
            // coerceAtLeast(1) prevents division by zero on an empty string. In the worked case,
            // min(13.3, (213.2 − 17.8 − 16) × 1.75 / 11 ≈ 28.5) gives 13.3.
            val textSize = min(
                contentHeight / 3f,
                (dateWidth - calendarIconSize - verticalPadding) * 1.75f / displayDate.length.coerceAtLeast(1)
            )
            // Capped like the date text: a third of the content height, and the width left after
            // the icon and both large paddings spread over the label's characters.
            val searchLabel = context.getString(R.string.search)
            // The final clamp keeps the size at zero or above when a narrow widget leaves less
            // width than the icon and paddings need.
            val searchTextSize = min(
                contentHeight / 3f,
                (searchWidth - calendarIconSize - WidgetDimens.paddingLarge.value * 2f) * 1.75f / searchLabel.length.coerceAtLeast(1)
            ).coerceAtLeast(0f)

            // The background oval fills the whole fixed-height bar and is tinted from the loaded
            // configuration and theme.
            Box(
                modifier = GlanceModifier.height(viewHeight.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    provider = ImageProvider(R.drawable.background_oval_widget),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(config, theme, context, ColorFilter)
                )
                Row(
                    modifier = GlanceModifier
                        .padding(vertical = WidgetDimens.paddingMedium)
                        .padding(start = WidgetDimens.paddingLarge, end = WidgetDimens.paddingSmall)
                        .fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A tap anywhere in this row, whether icon, date or spacers, runs
                    // OpenCalendarAppAction.
                    Row(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .fillMaxHeight()
                            .width(dateWidth.dp)
                            .clickable(actionRunCallback<OpenCalendarAppAction>()),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The calendar icon is tinted from the theme alone; the configuration does
                        // not affect it.
                        Image(
                            modifier = GlanceModifier
                                .size(calendarIconSize.dp),
                            provider = ImageProvider(R.drawable.ic_calendar_2),
                            contentDescription = null,
                            colorFilter = createTintFilter(theme, context, ColorFilter),
                            contentScale = ContentScale.Fit,
                        )
                        Spacer(GlanceModifier.width(WidgetDimens.paddingMedium))
                        GlanceText(
                            modifier = GlanceModifier.wrapContentSize(),
                            fontRes = R.font.led_dot_matrix,
                            fontSize = textSize.sp,
                            color = theme.textColor(context),
                            text = displayDate,
                            align = Paint.Align.LEFT
                        )
                        Spacer(GlanceModifier.width(WidgetDimens.paddingMedium))
                    }

                    // The whole pill is one click target that runs OpenGoogleSearchAction.
                    Box(
                        GlanceModifier
                            .defaultWeight()
                            .fillMaxHeight()
                            .width(searchWidth.dp)
                            .clickable(actionRunCallback<OpenGoogleSearchAction>()),
                        contentAlignment = Alignment.Center
                    ) {
                        // The pill's oval background is tinted with the theme's text colour.
                        Image(
                            provider = ImageProvider(R.drawable.background_oval_widget),
                            contentDescription = null,
                            modifier = GlanceModifier.fillMaxSize(),
                            colorFilter = ColorFilter.tint(ColorProvider(theme.textColor(context)))
                        )
                        Row(
                            modifier = GlanceModifier.fillMaxHeight()
                                .width(searchWidth.dp)
                                .padding(horizontal = WidgetDimens.paddingLarge, vertical = WidgetDimens.paddingLarge),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The search icon reuses calendarIconSize so both icons are the same
                            // size, and it is the only element tinted with primaryColor.
                            Image(
                                modifier = GlanceModifier
                                    .size(calendarIconSize.dp),
                                provider = ImageProvider(R.drawable.ic_search_dots),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(ColorProvider(primaryColor)),
                                contentScale = ContentScale.Fit
                            )
                            Spacer(GlanceModifier.width(WidgetDimens.paddingMedium))
                            // This is the same string whose length set searchTextSize.
                            GlanceText(
                                text = context.getString(R.string.search),
                                fontRes = R.font.led_dot_matrix,
                                fontSize = searchTextSize.sp,
                                color = theme.textColor(context),
                                align = Paint.Align.LEFT
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returns true when at least one instance of this widget class has a GlanceId.
         */
        suspend fun hasInstances(context: Context): Boolean =
            context.getGlanceIds(SearchBarDateWidget::class.java).isNotEmpty()

        suspend fun updateAll(context: Context) {
            // The configuration store is obtained through the Hilt entry point because this
            // companion method has no injection of its own.
            val repository = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
                .widgetConfigurationStore()
            val ids = context.getGlanceIds(SearchBarDateWidget::class.java)
            ids.forEach { id ->
                val widgetId = id.toId(context, SearchBarDateWidget::class.java) ?: return@forEach
                // firstOrNull waits for the store's first emission; a null value or an empty flow
                // falls back to a default configuration for that id.
                val config = repository.get(widgetId).firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)
                // This call runs before update for the same id, so the redraw that update triggers
                // comes only after it returns.
                updateWidgetState(context, id, config) { }
                SearchBarDateWidget().update(context, id)
            }
        }
    }
}
