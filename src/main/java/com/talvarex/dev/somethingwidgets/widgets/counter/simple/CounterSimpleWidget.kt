/*
 * Draws a home-screen counter widget with a title, a relative-time label measured against a target
 * moment, and a dotted progress bar drawn from an Android View into a bitmap. provideGlance reads
 * the widget's Preferences state, works out progress and label text, sizes the fonts to the
 * widget's exact dimensions, then stacks a tinted background, a text column and the bar image. The
 * companion refreshes every placed instance. For each glance id it loads the stored configuration
 * or a default, passes it to updateWidgetState, and only then calls update, so each re-render
 * reads the freshly written state.
 */
package com.talvarex.dev.somethingwidgets.widgets.counter.simple

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.HorizontalDottedProgressBarView
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import di.AppEntryPoint
import app.glance.ThemeMode2 as ThemeMode
import app.widget.WidgetDimens
import app.glance.common.GlanceTextV2
import app.time.epochMillisToLocalDate
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.ui.main.StringResIds
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widget.captureView
import app.widget.getGlanceIds
import app.widget.getPreference
import app.widget.updateWidgetState
import com.talvarex.dev.somethingwidgets.widgets.counter.text.CounterTextPreferencesUpdate
import app.widgets.base.PreferenceKeys
import app.widget.toId
import app.widget.AppWidgetIds
import calendar.preview.PreferenceReader
import app.widget.parseHexColor
import app.widget.dpToPxFloat
import app.widget.dpToPxInt

class CounterSimpleWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the real widget size, and all of the font and bar sizing
     * below is derived from it.
     */
    override val sizeMode = SizeMode.Exact
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val context = LocalContext.current
            val preferences: Preferences = currentState()

            // ThemeMode.valueOf throws on a name that is not a constant, so both the stored value
            // and the "Auto" default must match a constant name exactly.
            val themeName = preferences.getPreference(PreferenceKeys.widgetTheme, "Auto")
            val theme = ThemeMode.valueOf(themeName)
            val timestamp: Long = PreferenceReader.read(preferences, PreferenceKeys.timestamp)
            val createdAt: Long = PreferenceReader.read(preferences, PreferenceKeys.createdAt)
            val primaryColor = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921")
                .parseHexColor()
            // With no stored target, counterTime equals timestamp, so millis is 0, isToday is true
            // and the label reads "today".
            val counterTime = preferences.getPreference(PreferenceKeys.counterTime, timestamp)
            val counterTitle = preferences.getPreference(
                PreferenceKeys.counterName,
                context.getString(StringResIds.counter)
            )

            val widgetId = AppWidgetIds.getAppWidgetId(context, id)
            // If loadJson returns null or a non-String value, the cast throws before any UI is
            // built.
            val configuration: WidgetConfiguration = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(
                    WidgetConfiguration,
                    widgetId,
                    preferences,
                    PreferenceKeys.widgetConfig
                ) as String
            )

            // Progress is elapsed whole hours over total whole hours since creation. Example:
            // target 48h after creation, now 12h after creation, gives 12/48 = 0.25. The zero
            // check avoids a NaN or Infinity result when the target is less than an hour after
            // creation.
            val diffMillis = timestamp - createdAt
            val diffHours = TimeUnit.MILLISECONDS.toHours(diffMillis)
            val totalHours = TimeUnit.MILLISECONDS.toHours(counterTime - createdAt)
            val progress = if (totalHours == 0L) {
                0f
            } else {
                (diffHours.toFloat() / totalHours)
            }
            // This compares calendar dates, not a 24-hour window, so a target earlier on the same
            // date still counts as today.
            val isToday =
                epochMillisToLocalDate(timestamp) == epochMillisToLocalDate(counterTime)
            val millis = counterTime - timestamp
            val days = TimeUnit.MILLISECONDS.toDays(millis)
            // Hours and the leftover minutes are only computed when less than a whole day remains;
            // otherwise both are 0. Example: 2h30m gives (2, 30). toDays truncates toward zero, so
            // -10h gives days 0 and hours -10.
            val (hours, minutes) = if (days == 0L) {
                TimeUnit.MILLISECONDS.toHours(millis) to TimeUnit.MILLISECONDS.toMinutes(
                    millis - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(millis))
                )
            } else {
                0L to 0L
            }
            // Branch order matters. A target 3 days back gives "3 days ago". Any time on the same
            // date gives "today". Under a day in the past on another date gives "1 day ago". 45
            // minutes ahead gives minutes only. 2h ahead across midnight gives hours and minutes.
            // 1 day 5h ahead reaches else and shows days + 1 = 2.
            val text = when {
                days < 0 -> context.getString(StringResIds.days_ago, -days)
                isToday -> context.getString(StringResIds.today)
                millis < 0 -> context.getString(StringResIds.days_ago, 1L)
                days == 0L && hours == 0L && minutes > 0 -> context.getString(
                    StringResIds.in_x_minutes,
                    minutes
                )

                days == 0L && hours > 0 && minutes >= 0 -> context.getString(
                    StringResIds.in_x_hours_minutes,
                    hours,
                    minutes
                )

                else -> context.getString(StringResIds.in_x_days, days + 1)
            }

            val size = LocalSize.current
            // The padding is applied on both sides, so it is subtracted twice from each dimension.
            val doublePadding = 2 * WidgetDimens.paddingXLarge
            val contentHeight = size.height - doublePadding

            val contentWidth = size.width - doublePadding
            val widthPx = contentWidth.value.dpToPxFloat().roundToInt()

            // The base font is a fifth of the content height. For a 100×100dp content area that is
            // 20dp and maxTextWidth is 145dp. A 10-character label then gets min(20, 14.5) =
            // 14.5dp, and a 20-character title gets min(20, 145/20×2.5 ≈ 18.1). A null title falls
            // back to a length of 1.
            val fontSize = contentHeight / 5f
            // This pixel height is used only for the measure spec. The layout call below uses
            // dotsViewHeight instead.
            val dotsHeightInt = fontSize.value.roundToInt().dpToPxInt()
            // Calculate fitting size
            val maxTextWidth = 1.45f * contentWidth
            val textFontSize = min(fontSize, maxTextWidth / text.length)
            val titleFontSize = min(fontSize, maxTextWidth / (counterTitle?.length ?: 1) * 2.5f)
            val dotGap = 1f
            // Bar height scales with the available width
            val dotsViewHeight = ((3 * 3f - dotGap) * (widthPx / (17 * 3f - dotGap))).roundToInt()
            // The view is built off-screen with null attributes. Active and inactive colors come
            // from theme resources, and the highlight color comes from primaryColor.
            val dotsView = HorizontalDottedProgressBarView(context, null).apply {
                activeColor = resources.getColor(theme.colorRes(context), null)
                inactiveColor = resources.getColor(theme.inactiveColorRes(context), null)
                highlightDotColor = primaryColor.toArgb()
                this.progress = progress
                layoutParams = FrameLayout.LayoutParams(widthPx, dotsViewHeight)
            }

            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                widthPx,
                View.MeasureSpec.EXACTLY
            );
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                dotsHeightInt,
                View.MeasureSpec.EXACTLY
            );

            // The view must be measured and laid out before capture. layout, not the measure spec,
            // fixes its bounds at widthPx × dotsViewHeight.
            dotsView.measure(widthSpec, heightSpec);
            dotsView.layout(0, 0, widthPx, dotsViewHeight);

            // Render view to bitmap
            val bitmap = captureView(dotsView)
            // Children stack in order: the background fills the box, the column sits at the top,
            // and the bar box is drawn last.
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The background drawable is tinted by a filter built from the configuration and
                // theme.
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(
                        configuration,
                        theme,
                        context,
                        ColorFilter
                    )
                )

                Column(
                    modifier = GlanceModifier
                        .padding(WidgetDimens.paddingXLarge)
                        .fillMaxSize(),
                ) {
                    // A null or blank title drops both the text and its spacer, so the label moves
                    // to the top.
                    if (!counterTitle.isNullOrBlank()) {
                        GlanceTextV2(
                            text = counterTitle.lowercase(),
                            fontRes = FontResources.lettera_mono,
                            fontSize = titleFontSize.value,
                            color = theme.textColor(context),
                            alignment = Layout.Alignment.ALIGN_NORMAL,
                            maxLines = 2,
                            width = contentWidth.value.roundToInt(),
                        )
                        Spacer(modifier = GlanceModifier.height(4.dp))
                    }
                    // The label is drawn in the primary color on a single line. Its font size was
                    // already reduced to fit its length.
                    GlanceTextV2(
                        text = text.lowercase(),
                        fontRes = FontResources.lettera_mono,
                        fontSize = textFontSize.value,
                        color = primaryColor,
                        alignment = Layout.Alignment.ALIGN_NORMAL,
                        maxLines = 1,
                        width = contentWidth.value.roundToInt(),
                    )

                }

                // A separate padded box pins the bar to the bottom, independent of the column's
                // content height.
                Box(
                    modifier = GlanceModifier
                        .padding(WidgetDimens.paddingXLarge)
                        .fillMaxSize(), contentAlignment = Alignment.BottomCenter
                ) {
                    // fillMaxWidth with Fit scales the bitmap to the padded width and keeps its
                    // aspect ratio.
                    Image(
                        provider = ImageProvider(bitmap),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxWidth(),
                        contentScale = ContentScale.Fit
                    )
                }

            }
        }
    }


    companion object {
        /**
         * True as soon as at least one instance of this widget is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean =
            context.getGlanceIds(CounterSimpleWidget::class.java
            ).isNotEmpty()



        /**
         * Looks up the configuration store through the Hilt entry point, then updates each placed
         * instance in turn.
         */
        suspend fun updateAllWidgets(context: Context) {
            val configurationStore = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            ).widgetConfigurationStore()
            val appWidgetIds = context.getGlanceIds(CounterSimpleWidget::class.java)

            for (glanceId in appWidgetIds) {
                // A missing id skips only that widget; later widgets in the list are still
                // updated.
                val appWidgetId = glanceId.toId(context, CounterSimpleWidget::class.java) ?: continue
                // firstOrNull takes only the first emitted value. An empty flow or a null value
                // falls back to a default configuration for this id.
                val widgetConfiguration = configurationStore.get(appWidgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(appWidgetId)
                // State has to be written before update, because provideGlance reads everything
                // from currentState().
                updateWidgetState(context, glanceId, widgetConfiguration, CounterTextPreferencesUpdate(widgetConfiguration))

                // A fresh instance is enough here, since update re-renders whichever widget
                // glanceId identifies.
                CounterSimpleWidget().update(context, glanceId)
            }
        }
    }
}
