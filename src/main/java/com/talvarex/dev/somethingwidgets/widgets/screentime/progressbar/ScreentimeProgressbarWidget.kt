/*
 * Renders a home-screen widget that compares today's total screen time with a threshold, drawn as
 * a dotted progress bar with text below it. updateAllWidgets runs first: it writes each instance's
 * configuration and daily usage into that instance's preferences state, then asks Glance to
 * redraw. provideGlance reads the same state in composeWidgetContent and derives progress,
 * overtime and sizes from the instance's exact size. drawProgressBar builds a classic Android
 * progress view off-screen, measures it, lays it out and captures it as a bitmap. It then layers
 * that image, an over-limit line and the total-time digits on a tinted background, so rendering
 * depends on the state written beforehand.
 */
package com.talvarex.dev.somethingwidgets.widgets.screentime.progressbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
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
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentWidth
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.OpenAppUsageStatsAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.HorizontalDottedProgressBarView
import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimePremiumConfigActivity
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.glance.common.GlanceText
import app.widgets.base.PreferenceKeys
import kotlinx.coroutines.flow.first
import app.glance.ThemeMode2 as ThemeMode
import app.widget.TimeParts
import app.widget.captureView
import kotlin.math.min
import kotlin.math.roundToInt
import app.widget.toId
import app.util.ConfigurationLoader
import app.util.ColorFilterFactory
import app.widget.getContextColor
import app.widget.parseHexColor
import app.widget.dpToPxFloat
import app.widget.dpToPxInt
import app.widget.getDailyStats
import app.widget.toTimeParts
import app.widgets.base.WidgetNotConfigured

class ScreentimeProgressbarWidget : GlanceAppWidget() {

    companion object {
        /**
         * Refreshes every placed instance in turn: it resolves the numeric widget id, loads the
         * stored configuration, gathers daily usage, writes all of it into that instance's
         * preferences, and only then triggers a redraw. getDailyStats is called once per instance
         * inside the loop.
         */
        suspend fun updateAllWidgets(context: Context) {
            val configStore = EntryPointAccessors
                .fromApplication<AppEntryPoint>(context.applicationContext)
                .widgetConfigurationStore()

            GlanceAppWidgetManager(context).getGlanceIds(ScreentimeProgressbarWidget::class.java)
                .forEach { glanceId ->
                    val appWidgetId = glanceId.toId(context, ScreentimeProgressbarWidget::class.java) ?: return@forEach
                    // first() suspends until the store emits once; a null configuration falls back
                    // to the default for this id.
                    val config = configStore.get(appWidgetId).first()
                        ?: WidgetConfiguration.createDefault(appWidgetId)
                    val usages = getDailyStats(context)
                    updateAppWidgetState(
                        context,
                        glanceId
                    ) { prefs ->
                        ScreentimeProgressbarPreferencesUpdate(
                            config, usages, context
                        ).invoke(prefs)
                    }
                    // Runs after the state write completes, so the render that follows reads the
                    // freshly written preferences.
                    ScreentimeProgressbarWidget().update(context, glanceId)
                }
        }
        /**
         * True when at least one instance of this widget is placed; it reads only the manager's id
         * list, not any state.
         */
        suspend fun hasWidgetInstances(context: Context): Boolean {
            val glanceAppWidgetManager = GlanceAppWidgetManager(context)
            val glanceIds = glanceAppWidgetManager.getGlanceIds(ScreentimeProgressbarWidget::class.java)
            return glanceIds.isNotEmpty()
        }
    }

    /**
     * Preferences-backed state, so currentState<Preferences>() during composition reads the same
     * store that updateAppWidgetState writes in updateAllWidgets.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report this instance's actual size, which all the dp arithmetic
     * below is built on.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            composeWidgetContent(context, id)
        }
    }

    @Composable
    private fun composeWidgetContent(context: Context, id: GlanceId) {
        val preferences = currentState<Preferences>()
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        val configuration = WidgetConfiguration.fromJson(
            ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, preferences, PreferenceKeys.widgetConfig)
        )
        // An incomplete configuration shows only the not-configured tile and returns before any
        // screen-time preference is read.
        if (!configuration.isConfigurationComplete) {
            // The tile is given the config activity's class name.
            WidgetNotConfigured(ScreentimePremiumConfigActivity::class.java.name)
            return
        }
        val localContext = LocalContext.current
        // Falls back to the "Auto" entry when no theme has been stored.
        val theme = ThemeMode.valueOf(preferences[PreferenceKeys.widgetTheme] ?: "Auto")
        val primaryColor = (preferences[PreferenceKeys.primaryColor] ?: "#FFD71921").parseHexColor()

        // The !! throws a NullPointerException when no timestamp was stored, so rendering past the
        // configuration check needs a state write that set it.
        val timestamp = preferences[PreferenceKeys.timestamp]!!
        val totalTime = preferences[PreferenceKeys.screentimeTotalTime] ?: 0L
        // Example: a total of 5,400,000 with the default threshold of 3,600,000 gives progress 1.5
        // and overTime 1,800,000. A zero threshold does not throw; the float division yields
        // Infinity, or NaN when the total is also zero.
        val threshold = preferences[PreferenceKeys.screentimeThreshold] ?: 3_600_000L
        val progress = totalTime / threshold.toFloat()
        // Negative or zero while the total is at or under the threshold; the over-limit row and
        // the dot color both branch on this.
        val overTime = totalTime - threshold

        val layoutSize = LocalSize.current

        // Content area is the widget size minus large padding on both sides of each axis.
        val contentHeight = layoutSize.height - WidgetDimens.paddingLarge * 2
        val contentWidth = layoutSize.width - WidgetDimens.paddingLarge * 2
        val widthPx = contentWidth.value.dpToPxFloat().roundToInt()
        // The bar is scaled to a fifth of the content height; e.g. 100 dp of content gives a 20 dp
        // stripe.
        val stripeHeight = contentHeight / 5
        val heightPx = stripeHeight.value.roundToInt().dpToPxInt()

        // Each size scales with the stripe but has a floor. For a 20 dp stripe, the action box is
        // max(9, 14) = 14 dp, the time font is max(11, 17) = 17 dp, and the digits are max(22.5,
        // 22) = 22.5 dp.
        val actionBoxSize = maxOf(stripeHeight * 0.45f, 14.dp)
        val timeFontSize = maxOf(stripeHeight * 0.55f, 17.dp)
        val digitSize = maxOf(stripeHeight * 1.125f, 22.dp)

        // A tap anywhere on the widget runs the OpenAppUsageStatsAction callback; children are
        // stacked in the Box over the background.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .clickable(actionRunCallback<OpenAppUsageStatsAction>()),
            contentAlignment = Alignment.Center

        ) {
            drawProgressBar(
                themeMode = theme,
                context = localContext,
                configuration = configuration,
                width = contentWidth,
                height = contentHeight,
                overTime = overTime,
                widthPx = widthPx,
                heightPx = heightPx,
                totalTime = totalTime,
                primaryColor = primaryColor,
                progress = progress,
                threshold = threshold,
                actionBoxSize = actionBoxSize,
                timeFontSize = timeFontSize,
                digitSize = digitSize
            )
        }
    }

    @Composable
    private fun drawProgressBar(
        themeMode: ThemeMode,
        context: Context,
        configuration: WidgetConfiguration,
        width: Dp,
        height: Dp,
        overTime: Long,
        widthPx: Int,
        heightPx: Int,
        totalTime: Long,
        primaryColor: Color,
        progress: Float,
        threshold: Long,
        actionBoxSize: Dp,
        timeFontSize: Dp,
        digitSize: Dp
    ) {
        // Drawn first so that every later child in the Box stacks on top of it; the tint comes
        // from the configuration and theme.
        Image(
            modifier = GlanceModifier.fillMaxSize(),
            provider = ImageProvider(R.drawable.background_widget_light),
            contentDescription = null,
            colorFilter = ColorFilterFactory.create(configuration, themeMode, context),
        )
        // Largest dot size that still fits 21 columns and 3 rows into the available area
        val dotGap = 1.dp
        val dotRows = 3f
        // Twenty one-dp gaps separate 21 columns, and each column is budgeted as twice the dot
        // size. For a 280 dp width, (280 - 20) / 42 ≈ 6.19 dp; for a 100 dp height, (100 - 2) / 6
        // ≈ 16.33 dp, so width wins and the dot is 6.19 dp converted to pixels.
        val dotSizeByWidth = (width - dotGap * 20) / (21 * 2f)
        val dotSizeByHeight = (height - dotGap * 2) / (2f * dotRows)
        val dotSizePx = min(dotSizeByWidth.value, dotSizeByHeight.value).dpToPxFloat()

        // A fresh view is built on each composition with no XML attributes; it is never attached
        // to a window, only measured, laid out and captured.
        val customProgressBar = HorizontalDottedProgressBarView(context, null)
        // The theme's color resource is used once the total exceeds the threshold; the error color
        // resource is used at or under it.
        val activeDotColor =
            if (overTime > 0)
                customProgressBar.resources.getColor(themeMode.colorRes(context), null)
            else customProgressBar.resources.getColor(themeMode.errorColorRes(context), null)
        customProgressBar.activeColor = activeDotColor
        customProgressBar.inactiveColor = themeMode.textColor(context)
                .copy(alpha = 0.25f).toArgb()
        customProgressBar.highlightDotColor = primaryColor.toArgb()
        // Column and row counts must match the 21 and 3 used in the dot-size arithmetic above;
        // changing one without the other misfits the dots.
        customProgressBar.columns = 21
        customProgressBar.rows = 3
        customProgressBar.progress = progress

        // dotGap.value is the plain dp number 1, so with three rows this is (9 - 1) × dotSizePx; a
        // 20 px dot gives a 160 px tall bar.
        val barHeightPx = ((dotRows * 3f - dotGap.value) * dotSizePx).roundToInt()
        customProgressBar.layoutParams = FrameLayout.LayoutParams(
            widthPx,
            barHeightPx
        )
        // Measure and layout the custom progress bar view to ensure it is rendered properly for the bitmap capture
        customProgressBar.measure(
            View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY)
        )
        // Capture must come after layout, because the view's bounds are only set here.
        customProgressBar.layout(0, 0, widthPx, barHeightPx)

        // Capture the view as a bitmap
        val bitmap = captureView(customProgressBar)
        // Padded column holding the bar image and, when over the limit, the overtime line beneath
        // it.
        Column(
            modifier = GlanceModifier
                .padding(WidgetDimens.paddingLarge)
                .fillMaxSize(),
        ) {
            drawProgressBarImage(
                bitmap,
                totalTime,
                threshold,
                overTime,
                actionBoxSize,
                themeMode,
                context
            )
        }

        // Total screen time, shown at the bottom of the widget
        val timeParts = totalTime.toTimeParts()
        // A second full-size column pinned to the bottom-start corner; it overlays the bar column
        // within the same Box.
        Column(
            modifier = GlanceModifier
                .padding(16.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // timeFontSize is passed in the actionBoxSize slot, so the unit letters take the
            // time-font height while the numbers take digitSize.
            drawTimeColumn(
                parts = timeParts,
                actionBoxSize = timeFontSize,
                themeMode,
                context,
                digitSize
            )
        }
    }

    @Composable
    private fun ColumnScope.drawProgressBarImage(
        bitmap: Bitmap,
        totalTime: Long,
        threshold: Long,
        overTime: Long,
        actionBoxSize: Dp,
        themeMode: ThemeMode,
        context: Context
    ) {
        // Fit scales the captured bitmap to the full width while keeping its aspect ratio.
        Image(
            modifier = GlanceModifier
                .fillMaxWidth(),
            provider = ImageProvider(bitmap),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )

        // Strictly greater: a total equal to the threshold shows no overtime line, and inside this
        // branch overTime is always positive.
        if (totalTime > threshold) {
            Row(
                modifier = GlanceModifier
                    .padding(vertical = 6.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.Bottom
            ) {
                drawHoursRow(overTime, actionBoxSize, themeMode, context)
            }
        }
    }

    @Composable
    private fun RowScope.drawHoursRow(
        overTime: Long,
        actionBoxSize: Dp,
        themeMode: ThemeMode,
        context: Context,
    ) {
        val parts = overTime.toTimeParts()
        // With at least one hour of overtime, both hours and minutes are shown; otherwise only
        // minutes, followed in every case by the "over limit" label.
        if (parts.hours > 0) {
            val hourText = "${parts.hours}h ${parts.minutes}m"
            GlanceText(
                text = hourText,
                fontRes = R.font.frank_ruhl_libre_light,
                fontSize = 44.sp,
                modifier = GlanceModifier.height(actionBoxSize).wrapContentWidth(),
                color = getContextColor(context, themeMode.colorRes(context)),
                align = Paint.Align.LEFT
            )
        } else {
            val minutesText = "${parts.minutes}m"
            GlanceText(
                text = minutesText,
                fontRes = R.font.frank_ruhl_libre_light,
                fontSize = 44.sp,
                modifier = GlanceModifier.height(actionBoxSize).wrapContentWidth(),
                color = getContextColor(context, themeMode.colorRes(context)),
                align = Paint.Align.LEFT
            )
        }

        // Same font, color and height as the amount, separated from it by 4 dp.
        GlanceText(
            text = "over limit",
            fontRes = R.font.frank_ruhl_libre_light,
            fontSize = 44.sp,
            modifier = GlanceModifier
                .padding(start = 4.dp)
                .height(actionBoxSize)
                .wrapContentWidth(),
            color = getContextColor(context, themeMode.colorRes(context)),
            align = Paint.Align.LEFT
        )
    }

    @Composable
    private fun drawTimeColumn(
        parts: TimeParts,
        actionBoxSize: Dp,
        themeMode: ThemeMode,
        context: Context,
        digitSize: Dp,
    ) {
        // Full-width row, bottom-aligned so digits and unit letters share a baseline edge.
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            drawTimeDigits(parts, actionBoxSize, themeMode, context, digitSize)
        }
    }

    @Composable
    private fun RowScope.drawTimeDigits(
        parts: TimeParts,
        actionBoxSize: Dp,
        themeMode: ThemeMode,
        context: Context,
        digitSize: Dp,

        ) {
        // Days and their "d" appear only when nonzero. Hours and minutes are always drawn, even
        // when zero, so a short total reads as "0H 5 M".
        if (parts.days > 0) {
            val daysCount = "${parts.days}"
            GlanceText(
                text = daysCount,
                fontRes = R.font.nothing_regular,
                fontSize = 40.sp,
                modifier = GlanceModifier.height(digitSize).wrapContentWidth(),
                color = themeMode.textColor(context),
                align = Paint.Align.LEFT
            )
            // Unit letters use a different font, and their bottom padding lifts them relative to
            // the digits.
            GlanceText(
                text = "d",
                fontRes = R.font.led_dot_matrix,
                fontSize = 44.sp,
                modifier = GlanceModifier.padding(bottom = 4.dp).height(actionBoxSize)
                    .wrapContentWidth(),
                color = themeMode.textColor(context),
                align = Paint.Align.LEFT
            )
        }

        val hoursCount = "${parts.hours}"
        GlanceText(
            text = hoursCount,
            fontRes = R.font.nothing_regular,
            fontSize = 44.sp,
            modifier = GlanceModifier.height(digitSize).wrapContentWidth(),
            color = themeMode.textColor(context),
            align = Paint.Align.LEFT
        )
        GlanceText(
            text = "H",
            fontRes = R.font.led_dot_matrix,
            fontSize = 44.sp,
            modifier = GlanceModifier.padding(bottom = 4.dp).height(actionBoxSize).wrapContentWidth(),
            color = themeMode.textColor(context),
            align = Paint.Align.LEFT
        )

        // The trailing space separates the minute digits from the "M" that follows.
        val minutesCount = "${parts.minutes} "
        GlanceText(
            text = minutesCount,
            fontRes = R.font.nothing_regular,
            fontSize = 44.sp,
            modifier = GlanceModifier.height(digitSize).wrapContentWidth(),
            color = themeMode.textColor(context),
            align = Paint.Align.LEFT
        )
        GlanceText(
            text = "M",
            fontRes = R.font.led_dot_matrix,
            fontSize = 44.sp,
            modifier = GlanceModifier.padding(bottom = 4.dp).height(actionBoxSize).wrapContentWidth(),
            color = themeMode.textColor(context),
            align = Paint.Align.LEFT
        )
    }
}
