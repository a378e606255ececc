/*
 * Renders a home-screen widget that shows the battery level as a glowing horizontal bar with 0, 50
 * and 100 labels above it and a charging or discharging caption. provideGlance hosts the
 * composable, which reads the percentage and charging flag from the widget's Preferences state,
 * with a live BatteryInfo reading passed as the default. It also reads the theme, primary colour
 * and per-widget configuration. The bar is a plain View that is measured and laid out off-screen
 * at a pixel size taken from LocalSize, then captured into a bitmap for an Image. The companion's
 * updateAllWidgets writes fresh battery values into each instance's state before calling update,
 * so the next composition picks them up.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.glow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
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
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentWidth
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import app.battery.BatteryInfo
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widgets.base.PreferenceKeys
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.common.GlanceText
import app.glance.ThemeMode2
import app.widget.captureView
import com.talvarex.dev.somethingwidgets.core.intents.OpenBatteryInfoAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.GlowingProgressBar
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import app.widget.parseHexColor
import app.widget.dpToPxFloat
import app.widget.dpToPxInt

class TormeNixProgressWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the real size of each placed widget, which all the bar and
     * label dimensions below are derived from.
     */
    override val sizeMode = SizeMode.Exact
    /**
     * currentState<Preferences>() in the composable and updateWidgetState in the companion both
     * depend on this Preferences-backed state.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    @SuppressLint("RestrictedApi")
    @Composable
    fun BatteryWithDeviceIconWidgetView(id: GlanceId) {
        val context = LocalContext.current
        // Read on every composition so there are defaults for when the widget's state holds no
        // battery values yet.
        val batteryInfo = BatteryInfo.read(context, null)
        val preferences = currentState<Preferences>()


        val batteryPercentage = preferences.getPreference(PreferenceKeys.batteryPercentage, batteryInfo.percentage)
        val isBatteryCharging = preferences.getPreference(PreferenceKeys.isBatteryCharging, batteryInfo.charging)
        // valueOf throws if the stored string is not the exact name of a ThemeMode2 constant, so
        // any stored theme and the "Auto" default must match a constant name.
        val theme = preferences.getPreference(PreferenceKeys.widgetTheme, "Auto")
            .let { ThemeMode2.valueOf(it) }

        val primaryColor = preferences.getPreference(
            PreferenceKeys.primaryColor,
            "#FFD71921"
        ).parseHexColor()

        val widgetId = AppWidgetIds.getAppWidgetId(context, id)
        val configuration = ConfigurationLoader.loadJson(WidgetConfiguration, widgetId, preferences, PreferenceKeys.widgetConfig)
            .let { WidgetConfiguration.fromJson(it) }

        val size = LocalSize.current
        // The content padding is applied on both sides, so it is subtracted twice; for example,
        // with 16dp padding, a 200dp-wide widget leaves 168dp.
        val padding = 2 * WidgetDimens.paddingXLarge
        val height = size.height - padding
        val width = size.width - padding

        // The pixel width of the bitmap; the Image later stretches it to the full row width.
        val barWidth = width.value.dpToPxFloat().roundToInt()

        // Height is capped at three times the width, then scaled down. For a widget with 150dp
        // content height and 300dp content width, min(150, 900) / 5 / 2.25 ≈ 13.3dp for the
        // caption and ≈ 8.9dp for the labels.
        val barHeightProportions = min(height.value, width.value * 3) / 5f / 2.25f
        val labelHeightProportions = barHeightProportions / 1.5f

        // Stays in dp: it sets the displayed bar height and the caption's end padding.
        val iconHeight = height / 4f
        // The dp value is rounded to a whole number before conversion, so 37.5dp becomes 38dp
        // worth of pixels.
        val barHeight = iconHeight.value.roundToInt().dpToPxInt()

        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .clickable(actionRunCallback<OpenBatteryInfoAction>()),
            contentAlignment = Alignment.Center
        ) {
            Image(
                provider = ImageProvider(DrawableResources.background_widget_light),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                colorFilter = ColorFilterFactory.create(configuration, theme, context)
            )
            Column(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(WidgetDimens.paddingXLarge),
            ) {
                // The view is never attached to a window, so it has no size until it is explicitly
                // measured with EXACTLY specs and laid out; without these calls the captured
                // bitmap would have zero dimensions.
                val progressBar = GlowingProgressBar(context).apply {
                    progress = batteryPercentage.toFloat()
                    progressColor = primaryColor.toArgb()
                    // The track colour comes from a colour resource chosen by the theme, while the
                    // fill uses the user's primary colour.
                    trackColor = ContextCompat.getColor(
                        context,
                        theme.colorRes(context)
                    )
                    layoutParams = LinearLayout.LayoutParams(barWidth, barHeight)
                    measure(
                        View.MeasureSpec.makeMeasureSpec(barWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(barHeight, View.MeasureSpec.EXACTLY)
                    )
                    layout(0, 0, barWidth, barHeight)
                }

                // Glance cannot host custom views, so the bar is drawn into a bitmap
                val progressBarBitmap = captureView(progressBar)
                // The end padding equal to the bar height keeps the right-aligned caption clear of
                // the widget's right edge.
                GlanceText(
                    text = if (isBatteryCharging) "charging" else "discharging",
                    modifier = GlanceModifier
                        .padding(end = iconHeight)
                        .height(barHeightProportions.dp)
                        .wrapContentWidth(),
                    fontRes = FontResources.led_dot_matrix,
                    fontSize = 24.sp,
                    align = Paint.Align.RIGHT,
                    color = theme.textColor(context)
                )
                // Fills the space left under the caption and aligns to the bottom, so the labels
                // and bar sit against the lower edge whatever the widget height.
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize(),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Three weighted labels and two weighted spacers split the row into five equal
                    // slots, with the labels in the first, third and fifth.
                    Row(
                        modifier = GlanceModifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        val fontSize = 44.sp
                        GlanceText(
                            text = "0",
                            fontRes = FontResources.led_dot_matrix,
                            fontSize = fontSize,
                            color = theme.textColor(context),
                            align = Paint.Align.CENTER,
                            modifier = GlanceModifier
                                .defaultWeight()
                                .height(
                                    height = labelHeightProportions.dp
                                )
                                .wrapContentWidth()
                        )
                        Spacer(GlanceModifier.defaultWeight())
                        GlanceText(
                            text = "50",
                            fontRes = FontResources.led_dot_matrix,
                            fontSize = fontSize,
                            color = theme.textColor(context),
                            align = Paint.Align.CENTER,
                            modifier = GlanceModifier
                                .defaultWeight()
                                .height(
                                    height = labelHeightProportions.dp
                                )
                                .wrapContentWidth()
                        )
                        Spacer(GlanceModifier.defaultWeight())
                        GlanceText(
                            text = "100",
                            fontRes = FontResources.led_dot_matrix,
                            fontSize = fontSize,
                            color = theme.textColor(context),
                            align = Paint.Align.CENTER,
                            modifier = GlanceModifier
                                .defaultWeight()
                                .height(
                                    height = labelHeightProportions.dp
                                )
                                .wrapContentWidth()
                        )
                    }

                    // Fixed 6dp gap between the labels and the bar.
                    Spacer(
                        modifier = GlanceModifier.height(6.dp)
                    )
                    // FillBounds stretches the barWidth × barHeight bitmap to the row width and
                    // iconHeight without keeping its aspect ratio.
                    Image(
                        provider = ImageProvider(progressBarBitmap),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .height(iconHeight)
                    )
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The content composes inside a session, so later update calls re-run the composable
        // against the newest stored state.
        provideContent {
            BatteryWithDeviceIconWidgetView(id)
        }
    }

    companion object {
        suspend fun hasWidgets(context: Context): Boolean {
            // True as soon as at least one instance of this widget is placed.
            return context.getGlanceIds(TormeNixProgressWidget::class.java).isNotEmpty()
        }

        suspend fun updateAllWidgets(context: Context, info: BatteryInfo?) {
            // A Hilt entry point supplies the configuration store, since the companion has no
            // injected fields.
            val entryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(context)
            val configStore = entryPoint.widgetConfigurationStore()
            context.getGlanceIds(TormeNixProgressWidget::class.java).forEach { id ->
                val widgetId = id.toId(context, TormeNixProgressWidget::class.java) ?: return@forEach
                val configuration =
                    configStore.get(widgetId).firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)
                // When the caller passes null, the battery is read again inside the loop, once for
                // each widget.
                val batteryInfo = info ?: BatteryInfo.read(context, null)
                updateWidgetState(context, id, configuration) { preferences ->
                    preferences[PreferenceKeys.batteryPercentage] = batteryInfo.percentage
                    preferences[PreferenceKeys.isBatteryCharging] = batteryInfo.charging
                }
                // Writing the state alone does not redraw the widget; update re-renders this id
                // with the values just stored.
                TormeNixProgressWidget().update(context, id)
            }
        }
    }
}
