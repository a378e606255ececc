/*
 * Renders a countdown or count-up home-screen widget with Glance. provideGlance reads everything
 * from the widget's Preferences state: theme, a reference timestamp, the target time, the name,
 * the accent color and the configuration JSON. It turns the gap between the two times into a badge
 * string, sizes three text runs to the exact widget size, and draws them over a tinted background.
 * The companion's update visits every placed instance and stores its configuration through
 * updateWidgetState before asking Glance to re-render, so the next composition reads the new
 * state.
 */
package com.talvarex.dev.somethingwidgets.widgets.counter.text

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.times
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.SizeMode
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.glance.common.GlanceTextV2
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.widgets.base.PreferenceKeys as WidgetPreferenceKeys
import kotlinx.coroutines.flow.first
import app.glance.ThemeMode2
import app.time.epochMillisToLocalDate
import app.ui.main.FontResources
import com.talvarex.dev.somethingwidgets.R
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widget.AppWidgetIds
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import calendar.preview.PreferenceReader
import app.widget.parseHexColor
import app.widget.capitalize

/**
 * Dot-matrix-style counter widget.
 *
 * Layout:
 *  - An LED-font badge with the remaining time at the top-left.
 *  - An accent-colored "UNTIL" subtitle at the bottom-left.
 *  - The counter name in a large bold font at the bottom-left.
 */
class CounterTextWidget : GlanceAppWidget() {

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("RestrictedApi")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Every value below is derived inside the composition, so it is recomputed whenever the
        // widget state changes.
        provideContent {
            val context = LocalContext.current
            val prefs = currentState<Preferences>()

            // valueOf throws if the stored string is not a ThemeMode2 constant name, and "Auto" is
            // used when nothing is stored.
            val selectedTheme = ThemeMode2.valueOf(
                prefs.getPreference(WidgetPreferenceKeys.widgetTheme, "Auto")
            )
            // The reference instant comes from state, not the system clock, so the badge only
            // moves when the state is rewritten.
            val timestamp = PreferenceReader.read(prefs, WidgetPreferenceKeys.timestamp).toLong()
            val primaryColor = prefs.getPreference(WidgetPreferenceKeys.primaryColor, "#FFD71921").parseHexColor()

            // With no target stored, counterTime equals timestamp, so diffMs is 0, isToday is true
            // and the badge shows "today".
            val counterTime = prefs.getPreference(
                WidgetPreferenceKeys.counterTime, timestamp)
            val counterName = prefs.getPreference(
                WidgetPreferenceKeys.counterName,
                context.getString(R.string.counter))

            val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
            val configuration = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, prefs, WidgetPreferenceKeys.widgetConfig)
            )

            val now = epochMillisToLocalDate(timestamp)
            val counter = epochMillisToLocalDate(counterTime)
            // This compares calendar dates, not elapsed time, so a target 23 hours ahead on the
            // same date still counts as today.
            val isToday = now.year == counter.year && now.dayOfYear == counter.dayOfYear

            val diffMs = counterTime - timestamp
            // toDays truncates toward zero, so 90 minutes gives diffDays 0, hours 1 and minutes
            // 30, and hours and minutes are only filled within the first day.
            val diffDays = TimeUnit.MILLISECONDS.toDays(diffMs)
            val hours = if (diffDays == 0L) TimeUnit.MILLISECONDS.toHours(diffMs) else 0L
            val minutes =
                if (diffDays == 0L) TimeUnit.MILLISECONDS.toMinutes(diffMs - TimeUnit.HOURS.toMillis(hours)) else 0L

            // Branch order matters here. A past target on an earlier date is checked first; for -2
            // hours across midnight, diffDays is 0, so maxOf shows 1 day ago. isToday then wins
            // over the hour and minute branches.
            val badge = when {
                diffMs < 0L && !isToday -> context.getString(R.string.days_ago, maxOf(-diffDays, 1L))
                isToday -> context.getString(R.string.today)
                // This branch is reached only when the target falls on a later date but is under
                // an hour away, for example 23:20 to 00:05, which shows 45 minutes.
                diffDays == 0L && hours == 0L && minutes > 0L -> context.getString(
                    R.string.minutes_short,
                    minutes
                )

                // A case like 23:00 to 01:30 the next day gives 2 hours 30 minutes. The else
                // branch adds one, so 3 days 5 hours shows 4, and an under-a-minute gap across
                // midnight shows 1.
                diffDays == 0L && hours > 0L && minutes >= 0L -> context.getString(
                    R.string.hours_minutes_short,
                    hours,
                    minutes
                )

                else -> context.getString(R.string.days_short, diffDays + 1)
            }

            // Because sizeMode is Exact, LocalSize is the real widget size rather than a size
            // bucket.
            val size = LocalSize.current
            val contentHeight = size.height - 2 * WidgetDimens.paddingXLarge
            val contentWidth = size.width - 2 * WidgetDimens.paddingXLarge

            // Text sizes are capped by the content height and scaled to the text length.
            val mainLabelSize = minOf(
                contentHeight / 5.5f,
                (contentWidth * 1.45f) / badge.length
            )
            val secondarySize = minOf(
                contentHeight / 5.5f,
                (contentWidth * 1.45f) / (context.getString(R.string.until)?.length ?: 1)
            )
            // The extra factor of 4 favors a large font even for long names, which may wrap onto
            // the second allowed line. A 20-character name on 290dp gives 84.1 before the height
            // cap applies.
            val nameSize = minOf(contentHeight / 5.5f, (contentWidth * 1.45f) / (counterName?.length ?: 1) * 4f)

            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The background is drawn first so the text boxes sit on top, and its tint comes
                // from the configuration and the chosen theme.
                Image(
                    provider = ImageProvider(R.drawable.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(configuration, selectedTheme, context)
                )

                // ── Badge: top-left, LED font ────────────────────────────────────
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(WidgetDimens.paddingXLarge),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Font size and width are passed as raw dp values, the width rounded to a
                    // whole number.
                    GlanceTextV2(
                        text = badge.capitalize(),
                        fontSize = mainLabelSize.value,
                        color = selectedTheme.textColor(context),
                        fontRes = FontResources.led_dot_matrix,
                        alignment = Layout.Alignment.ALIGN_NORMAL,
                        maxLines = 1,
                        width = contentWidth.value.roundToInt()
                    )
                }

                // ── Bottom block: UNTIL + big name, left-aligned ─────────────────
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(WidgetDimens.paddingXLarge),
                    verticalAlignment = Alignment.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // "UNTIL" appears only for future targets on a later date; for today or past
                    // targets the name stands alone.
                    if (!isToday && diffMs >= 0L) {
                        GlanceTextV2(
                            context.getString(R.string.until).uppercase(),
                            fontSize = secondarySize.value,
                            color = primaryColor,
                            fontRes = FontResources.nothing_regular,
                            alignment = Layout.Alignment.ALIGN_NORMAL,
                            maxLines = 1,
                            width = contentWidth.value.roundToInt()
                        )
                    }

                    GlanceTextV2(
                        text = counterName,
                        fontSize = nameSize.value,
                        color = selectedTheme.textColor(context),
                        fontRes = FontResources.doto_rounded_black,
                        alignment = Layout.Alignment.ALIGN_NORMAL,
                        maxLines = 2,
                        width = contentWidth.value.roundToInt()
                    )
                }
            }
        }
    }

    /**
     * Preferences-backed state is what lets currentState<Preferences>() read the values that
     * updateWidgetState writes.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact sizing recomposes for each actual size, which the text-size formulas rely on.
     */
    override val sizeMode: SizeMode.Exact = SizeMode.Exact

    companion object {
        /**
         * This is true when at least one instance of this widget class is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean =
            context.getGlanceIds(CounterTextWidget::class.java).isNotEmpty()

        /**
         * Instances whose GlanceId cannot be mapped by toId are skipped.
         */
        suspend fun update(context: Context) {
            val widgetConfigurationStore =
                EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
                    .widgetConfigurationStore()
            val glanceIds = context.getGlanceIds(
                CounterTextWidget::class.java
            )
            glanceIds.forEach { glanceId ->
                val newId =
                    glanceId.toId(context, CounterTextWidget::class.java)
                        ?: return@forEach
                // first() takes the currently stored configuration, and a missing one falls back
                // to the default for that id.
                val configuration = widgetConfigurationStore.get(newId).first()
                    ?: WidgetConfiguration.createDefault(newId)

                updateWidgetState(
                    context, glanceId, configuration,
                    CounterTextPreferencesUpdate(configuration)
                )
                // The state is written before this call, so the re-render reads the refreshed
                // configuration.
                CounterTextWidget().update(context, glanceId)
            }
        }
    }
}
