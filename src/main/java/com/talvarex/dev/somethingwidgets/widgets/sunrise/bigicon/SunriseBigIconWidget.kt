/*
 * Renders a home-screen widget showing the next sunrise or sunset for the widget's nearby location
 * as a title, a drawn image and a local time. provideGlance hands composition to Content, which
 * loads the stored configuration and shows a not-configured placeholder if it is incomplete.
 * Otherwise Content starts a background fetch, keyed on the stored timestamp, that writes location
 * and sunriseSunset into remembered state. Content then sizes a SunriseSunsetView, captures it as
 * a bitmap, and passes it through drawWidget to drawColumn, which stacks title, image and time in
 * a seven-unit vertical split. The companion checks for placed instances and refreshes every one
 * after resetting its state.
 */
package com.talvarex.dev.somethingwidgets.widgets.sunrise.bigicon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentWidth
import di.AppEntryPoint
import app.glance.ThemeMode2 as ThemeMode
import app.glance.common.GlanceText
import app.time.getTimePattern
import app.time.padHour
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widget.captureView
import app.widget.dpToPxFloat
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset
import com.talvarex.dev.somethingwidgets.ui.views.SunriseSunsetView
import com.talvarex.dev.somethingwidgets.widgets.sunrise.SunriseConfigActivity
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import app.widget.WidgetDimens
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.resetWidgetState
import calendar.preview.PreferenceReader
import app.widget.parseHexColor
import app.widgets.base.WidgetNotConfigured

class SunriseBigIconWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the widget's actual size, which the unit arithmetic in
     * Content depends on.
     */
    override val sizeMode: SizeMode =
        SizeMode.Exact

    /**
     * java.time, used in drawSunsetTime, needs API level 26.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // provideContent keeps composing, so Content rereads currentState whenever the widget's
        // preferences change.
        provideContent {
            Content(context, id)
        }
    }

    @Composable
    private fun Content(context: Context, id: GlanceId) {
        // A change to these preferences, such as one written by resetWidgetState before update,
        // causes recomposition and a fresh read of every value below.
        val preferences = currentState<Preferences>()
        val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
        // The loader's result is cast to String, so any other type throws here.
        val json = ConfigurationLoader.loadJson(
            configCompanion = WidgetConfiguration.Companion,
            widgetId = appWidgetId,
            prefs = preferences,
            key = PreferenceKeys.widgetConfig
        ) as String
        val widgetConfiguration = WidgetConfiguration.fromJson(json)
        // An incomplete configuration returns early, so no fetch, bitmap capture or layout happens
        // for that widget.
        if (!widgetConfiguration.isConfigurationComplete) {
            WidgetNotConfigured(SunriseConfigActivity::class.java.name)
            return
        }
        // The timestamp becomes the LaunchedEffect key: a new value restarts the effect and
        // therefore triggers a new data fetch.
        val lastUpdateTimeStamp = (PreferenceReader.read(preferences, PreferenceKeys.timestamp) as Number).toLong()
        // valueOf needs the exact name of a ThemeMode constant and throws IllegalArgumentException
        // for any other string.
        val themeMode = ThemeMode.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
        val primaryColor = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921")
        // Both states start as null, so the first frame has no title, a blank time and isSunrise
        // false until the fetch writes results.
        var sunriseSunset: SunriseSunset? by remember { mutableStateOf(null) }
        var location: String? by remember {
            mutableStateOf(null)
        }
        LaunchedEffect(lastUpdateTimeStamp) {
            val dataEntryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )
            // runCatching guards only the launch call. Errors inside the coroutine are caught by
            // its own try blocks. The job runs in appScope, not the composition, so restarting the
            // effect does not cancel it.
            runCatching {
                dataEntryPoint.appScope().launch(Dispatchers.IO) {
                    try {
                        // If the Glance id cannot be mapped to a widget id, the coroutine ends and
                        // both states stay null.
                        val widgetId = id.toId(context, SunriseBigIconWidget::class.java) ?: return@launch
                        val nearbyLocation = dataEntryPoint.locationRepository().findNearbyLocations(widgetId)
                        // With no nearby location neither state is written, so earlier values
                        // remain shown.
                        if (nearbyLocation != null) {
                            location = nearbyLocation.niceName()
                            // A failed sunrise fetch is logged and sets sunriseSunset to null,
                            // which hides the title and blanks the time while location keeps its
                            // new value.
                            sunriseSunset = try {
                                dataEntryPoint.sunriseRepository().getSunriseSunset(nearbyLocation)
                            } catch (e: Exception) {
                                logcat(LogPriority.ERROR) { "Failed to fetch sunrise/sunset data: ${e.asLog()}" }
                                null
                            }
                        }
                    } catch (t: Exception) {
                        logcat { t.asLog() }
                    }
                }
            }
        }
        // The height is split into seven units: one for the title, five for the image and one for the time.
        val size = LocalSize.current
        val height = size.height.value
        val paddingVal = WidgetDimens.paddingLarge.value
        // Example: a height of 200 with padding 16 gives oneUnit = (200 - 32) / 7 = 24, so the
        // image gets 120 and the title and time 24 each.
        val oneUnit = (height - ( 2 * paddingVal)) / 7f
        // This is Dp arithmetic. Only its value is converted to pixels below, matching the width
        // that fillMaxWidth gets inside the padded column.
        val availableImageWidth = size.width - (WidgetDimens.paddingLarge * 2)
        val availableImageHeight = (oneUnit * 5)
        val availableImageWidthPx = availableImageWidth.value.dpToPxFloat().roundToInt()
        val availableImageHeightPx = availableImageHeight.dpToPxFloat().roundToInt()

        val sunriseSunsetView = SunriseSunsetView(context).apply {
            // The sunrise variant is drawn only when data exists and it is not daytime. Missing
            // data also gives false.
            isSunrise = sunriseSunset != null && sunriseSunset?.isDaytime() != true
            // The primary and secondary colours come from theme resources, while the highlight
            // comes from the stored hex primary colour.
            this.primaryColor = ContextCompat.getColor(context, themeMode.colorRes(context))
            this.secondaryColor = ContextCompat.getColor(context, themeMode.secondaryColorRes(context))
            this.highlightColor = primaryColor.parseHexColor().toArgb()
            layoutParams = LinearLayout.LayoutParams(availableImageWidthPx, availableImageHeightPx)
            // The view is never attached to a window, so it is measured and laid out by hand at
            // the exact pixel size before capture.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    availableImageWidthPx,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    availableImageHeightPx,
                    View.MeasureSpec.EXACTLY
                )
            )

            layout(0, 0, availableImageWidthPx, availableImageHeightPx)
        }
        // Glance cannot host a custom View, so the view is rendered into a Bitmap and shown
        // through an Image.
        val bitmapFromView = captureView(sunriseSunsetView)

        return Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // availableImageHeight travels on as availableSize and becomes the image's height in
            // dp.
            drawWidget(themeMode, context, widgetConfiguration, availableImageHeight, bitmapFromView, oneUnit, sunriseSunset)
        }
    }

    @Composable
    private fun drawWidget(
        themeMode: ThemeMode,
        context: Context,
        widgetConfiguration: WidgetConfiguration,
        availableSize: Float,
        bitmapFromView: Bitmap,
        oneUnit: Float,
        sunriseSunset: SunriseSunset?
    ) {
        val modifier = GlanceModifier.fillMaxSize()
        // The tinted background is drawn first, so the column added after it sits on top inside
        // the Box.
        Image(
            provider = ImageProvider(R.drawable.background_widget_light),
            contentDescription = null,
            modifier = modifier,
            colorFilter = ColorFilterFactory.create(widgetConfiguration, themeMode, context, ColorFilter.Companion)
        )

        // The whole padded column is one click target that runs the OpenWeatherFrogAppAction
        // callback.
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(WidgetDimens.paddingLarge)
                .clickable(actionRunCallback<OpenWeatherFrogAppAction>()),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.Start
        ) {
            drawColumn(
                availableSize,
                bitmapFromView,
                oneUnit,
                sunriseSunset,
                context,
                themeMode
            )
        }
    }

    @Composable
    private fun drawColumn(
        availableSize: Float,
        bitmapFromView: Bitmap,
        oneUnit: Float,
        sunriseSunset: SunriseSunset?,
        context: Context,
        themeMode: ThemeMode
    ) {
        // The title names the next event: during daytime it is sunset, otherwise sunrise. With no
        // data the title box is omitted and the centred column shifts up.
        val staticStringRes = when (sunriseSunset?.isDaytime()) {
            true -> R.string.sunset
            false -> R.string.sunrise
            else -> null
        }
        if (staticStringRes != null) {
            Box(
                modifier = GlanceModifier
                    .wrapContentWidth()
                    .height(oneUnit.dp),
                contentAlignment = Alignment.TopStart
            ) { drawTitle(oneUnit, staticStringRes, themeMode, context) }
        }

        // FillBounds stretches the bitmap to the full width and the five-unit height even if the
        // pixel rounding differs slightly.
        val modifier = GlanceModifier
            .fillMaxWidth()
            .height(availableSize.dp)
        Image(
            provider = ImageProvider(bitmapFromView),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillBounds
        )

        // hh:mm

        Box(
            modifier = GlanceModifier
                .wrapContentWidth()
                .height(oneUnit.dp),
            contentAlignment = Alignment.BottomStart
        ) { drawSunsetTime(oneUnit, context, themeMode, sunriseSunset) }

    }

    /**
     * Shows the time of the same event the title names, converted from UTC to the device's zone.
     */
    @Composable
    private fun drawSunsetTime(
        oneUnit: Float,
        context: Context,
        themeMode: ThemeMode,
        sunriseSunset: SunriseSunset?
    ) {
        val modifier = GlanceModifier
            .wrapContentWidth()
            .height(oneUnit.dp)

        // With no data the time is an empty string, which the blank check passes through unparsed.
        val time = (if (sunriseSunset?.isDaytime() == true) sunriseSunset.sunset else sunriseSunset?.sunrise) ?: ""
        val timePattern = getTimePattern(context)
        val timeToSet = if (time.isBlank()) {
            time
        } else {
            // The value must match "hh:mm:ss a" in US locale after padHour, or parsing throws, and
            // nothing here catches it. It is read as UTC on today's UTC date and shifted to the
            // system zone. For example, 07:05:00 PM in UTC on a UTC+2 device shows 21:05 under a
            // 24-hour pattern.
            LocalTime.parse(padHour(time), DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.US))
                .atDate(LocalDate.now(ZoneId.of("UTC")))
                .atZone(ZoneId.of("UTC"))
                .withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern(timePattern, Locale.US))
        }
        GlanceText(
            text = timeToSet,
            fontRes = R.font.frank_ruhl_libre_light,
            fontSize = 40.sp,
            modifier = modifier,
            color = themeMode.textColor(context),
            align = Paint.Align.LEFT,
        )
    }

    @Composable
    private fun drawTitle(
        availableSize: Float,
        @StringRes staticStringRes: Int,
        themeMode: ThemeMode,
        context: Context
    ) {
        val modifier = GlanceModifier
            .wrapContentWidth()
            .height(availableSize.div(2).dp)
        GlanceText(
            text = context.getString(staticStringRes).uppercase(),
            fontRes = R.font.frank_ruhl_libre_regular,
            fontSize = 24.sp,
            modifier = modifier,
            color = themeMode.textColor(context),
            align = Paint.Align.LEFT,
        )
    }


    companion object {
        /**
         * True when at least one instance of this widget is placed on a home screen.
         */
        suspend fun hasPlacedWidgets(context: Context): Boolean {
            val manager = GlanceAppWidgetManager(context)
            val sunriseBigIconWidget = manager.getGlanceIds(SunriseBigIconWidget::class.java)
            return sunriseBigIconWidget.isNotEmpty()
        }

        /**
         * For each placed instance this loads the stored configuration, resets the Glance state
         * with it, then calls update so provideGlance recomposes with the fresh preferences.
         */
        suspend fun updateAll(context: Context) {
            val dataEntryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java)

            // A failure while updating one widget is logged and the remaining widgets are still
            // updated.
            runCatching {
                val glanceIds = context.getGlanceIds(SunriseBigIconWidget::class.java)
                glanceIds.forEach { glanceId ->
                    runCatching {
                        // Instances without a resolvable widget id are skipped, and the loop
                        // continues.
                        val widgetId = glanceId.toId(context, SunriseBigIconWidget::class.java) ?: return@forEach
                        val configurationFlow = dataEntryPoint.widgetConfigurationStore()[widgetId]
                        // If the store's flow completes without emitting, a default configuration
                        // for that widget id is used.
                        val configuration = configurationFlow.firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)

                        resetWidgetState(context, glanceId, configuration)
                        // The update targets the instance by glanceId, so a new
                        // SunriseBigIconWidget object is enough for the refresh.
                        SunriseBigIconWidget().update(context, glanceId)
                    }.onFailure { e ->
                        logcat(LogPriority.ERROR) { "Failed to update sunrise widget: ${e.asLog()}" }
                    }
                }
            }.onFailure { e ->
                logcat(LogPriority.ERROR) { "Failed to update sunrise widgets: ${e.asLog()}" }
            }
        }
    }
}
