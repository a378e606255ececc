/*
 * A home-screen widget built with Glance that shows the battery level as a bitmap of a progress
 * view, with a device icon, a red charging badge, a status label and the percentage. The
 * companion's updateAll writes each instance's percentage and charging flag into its preferences
 * state and then asks Glance to redraw that instance. The composable reads those values back
 * through currentState, with a fresh BatteryInfo read as the default. Every size is derived from
 * the widget's current size, and tapping anywhere runs OpenBatteryInfoAction.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.withdeviceicon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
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
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import app.widgets.base.PreferenceKeys
import app.battery.BatteryInfo
import app.battery.batteryColor
import com.talvarex.dev.somethingwidgets.core.intents.OpenBatteryInfoAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.BatteryProgressView
import app.glance.common.GlanceText
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.glance.ThemeMode2
import app.util.ColorFilterFactory
import kotlinx.coroutines.flow.firstOrNull
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.util.ConfigurationLoader
import app.widget.AppWidgetIds
import app.widget.captureView
import app.widget.WidgetDimens
import kotlin.math.min
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.widget.dpToPxInt

/*
Shows the battery level as a rendered progress view bitmap with a device icon, plus a charging
status label and the percentage. Tapping the widget opens the battery info.
 */
class BatteryWithDeviceIconWidget : GlanceAppWidget() {
    /**
     * Each GlanceId gets its own Preferences store; updateAll's lambda writes to it and
     * currentState<Preferences>() in the view reads it.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact mode makes LocalSize report the real size of each placed widget, so the text and
     * bitmap sizes below are recomputed for each one.
     */
    override val sizeMode = SizeMode.Exact

    companion object {
        /**
         * True when at least one instance of this widget is placed.
         */
        suspend fun hasWidgets(context: Context): Boolean =
            context.getGlanceIds(
                BatteryWithDeviceIconWidget::class.java,
            ).isNotEmpty()

        /**
         * Refreshes every placed instance; when info is null, the battery is read separately for
         * each widget inside the loop.
         */
        suspend fun updateAll(context: Context, info: BatteryInfo?) {
            val entryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )
            val flows = entryPoint.widgetConfigurationStore()
            context.getGlanceIds(
                BatteryWithDeviceIconWidget::class.java
            ).forEach { id ->
                val widgetId = id.toId(context, BatteryWithDeviceIconWidget::class.java) ?: return@forEach
                // Takes the first configuration the store emits, or a default when the flow is
                // empty or emits null.
                val cfg = flows.get(widgetId).firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)
                val batteryInfo = info ?: BatteryInfo.read(context, null)
                // The state write must finish before update() at the end of this loop body, or the
                // redraw would show the old values.
                updateWidgetState(
                    context, id,
                    cfg
                ) { prefs ->
                    prefs[PreferenceKeys.batteryPercentage] = batteryInfo.percentage
                    prefs[PreferenceKeys.isBatteryCharging] = batteryInfo.charging
                }
                // update is keyed by id, so a fresh instance redraws the same placed widget.
                BatteryWithDeviceIconWidget().update(context, id)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun BatteryWithDeviceIconWidgetView(id: GlanceId) {
        val context = LocalContext.current
        // Read on each composition but used only as the default when a key has not been written
        // yet.
        val info = BatteryInfo.read(context, null)
        val prefs = currentState<Preferences>()
        val percentage = prefs.getPreference(PreferenceKeys.batteryPercentage, info.percentage)
        val charging = prefs.getPreference(PreferenceKeys.isBatteryCharging, info.charging
        )
        // valueOf throws IllegalArgumentException if the stored string is not exactly a ThemeMode2
        // constant name.
        val themeMode = prefs.getPreference(PreferenceKeys.widgetTheme, "Auto")
            .let { ThemeMode2.valueOf(it) }
        val widgetId = AppWidgetIds.getAppWidgetId(context, id)
        // Only the background's colour filter uses this configuration.
        val configuration = WidgetConfiguration.fromJson(
            ConfigurationLoader.loadJson(
                WidgetConfiguration, widgetId, prefs, PreferenceKeys.widgetConfig
            )
        )
        
        // Applies only to the charging/discharging label; the percentage uses the theme text
        // colour.
        val color = batteryColor(percentage, charging)

        val widgetSize = LocalSize.current
        // Both values are dp amounts from LocalSize, minus the padding on both sides that the
        // inner Column applies.
        val availableHeightPx = widgetSize.height.value - (2 * WidgetDimens.paddingLarge.value)
        val availableWidthPx = widgetSize.width.value - (2 * WidgetDimens.paddingLarge.value)

        // Text size is limited by height and by width. For 100 by 160 available: min(100/5 = 20,
        // (80 × 1.375)/3 ≈ 36.7) = 20, so the percentage is 20sp and the label 10sp.
        val chargingTextSize = min(availableHeightPx / 5f, ((availableWidthPx / 2f) * 1.375f) / 3f)
        // Same example: min(100, 160) = 100, so the progress view is 50dp square.
        val bitmapSize = min(availableHeightPx, availableWidthPx)
        val chargingViewSize = bitmapSize / 2f
        // Rounded to whole dp and then converted to pixels, because View measure and layout work
        // in integer pixels.
        val chargingViewSizePx = chargingViewSize.roundToInt().dpToPxInt()

        Box(
            modifier = GlanceModifier.fillMaxSize()
                .clickable(actionRunCallback<OpenBatteryInfoAction>()),
            contentAlignment = Alignment.Center,
        ) {
            // The background drawable is tinted from the configuration and theme and spans the
            // whole widget.
            Image(
                ImageProvider(DrawableResources.background_widget_light),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                colorFilter = ColorFilterFactory.create(configuration, themeMode, context),
            )
            Column(
                modifier = GlanceModifier.fillMaxSize().padding(WidgetDimens.paddingLarge)
            ) {
                // Glance cannot host custom views, so the progress view is laid out and drawn into a bitmap
                val mChargingBatteryView = BatteryProgressView(context, null).apply {
                    // A view with no parent is never measured or laid out by the system, so it is
                    // done by hand here; without this it has zero size and draws nothing.
                    layoutParams =
                        LinearLayout.LayoutParams(
                            chargingViewSizePx,
                            chargingViewSizePx
                        )
                    // EXACTLY in both directions forces a square of chargingViewSizePx.
                    measure(
                        View.MeasureSpec.makeMeasureSpec(
                            chargingViewSizePx,
                            View.MeasureSpec.EXACTLY,
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            chargingViewSizePx,
                            View.MeasureSpec.EXACTLY,
                        ),
                    )
                    layout(0, 0, chargingViewSizePx, chargingViewSizePx)
                    // Progress is a fraction: 75 percent becomes 0.75.
                    progress = percentage / 100.0f
                    setCharging(charging)
                }


                // The bitmap becomes this column's background, so the icon and badge are drawn
                // over the progress ring.
                val chargingView = captureView(mChargingBatteryView)

                // The dp size matches the pixel size the view was laid out at, so the bitmap is
                // not stretched.
                Column(
                    modifier = GlanceModifier.defaultWeight().size(chargingViewSize.dp)
                        .background(ImageProvider(chargingView)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The device icon takes half the view's size; for 50dp that is 25dp.
                    val size = chargingViewSize * 0.5f
                    Image(
                        provider = ImageProvider(DrawableResources.np1),
                        null,
                        modifier = GlanceModifier.defaultWeight().height(size.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(ColorProvider(themeMode.textColor(context)))
                    )
                    Spacer(modifier = GlanceModifier.defaultWeight().height(4.dp))
                    // The badge appears only while charging, below the device icon.
                    if (charging) {
                        // The circle is 45% of the icon size (25 → 11.25dp), and the bolt is inset
                        // by 20% of that (2.25dp).
                        val circleSize = size * 0.45f
                        Box(
                            modifier = GlanceModifier.defaultWeight().size(circleSize.dp)
                                .background(
                                    ImageProvider(DrawableResources.background_circle_widget),
                                    colorFilter = ColorFilter.tint(ColorProvider(Color.Red))
                                ),
                            contentAlignment = Alignment.BottomStart,
                        ) {
                            Image(
                                provider = ImageProvider(DrawableResources.ic_lightning_bolt_polygonal),
                                contentDescription = null,
                                modifier = GlanceModifier.padding((circleSize * 0.2f).dp)
                                    .fillMaxSize(),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(ColorProvider(Color.White)),
                            )
                        }
                    }
                }
                // Fills the rest of the outer column and anchors both texts to the bottom-right
                // corner.
                Column(
                    modifier = GlanceModifier.fillMaxSize(),
                    verticalAlignment = Alignment.Bottom,
                    horizontalAlignment = Alignment.End,
                ) {
                    // Half the percentage's size and coloured by batteryColor.
                    GlanceText(
                        text = if (charging) "charging" else "discharging",
                        fontRes = FontResources.nothing_regular,
                        fontSize = (chargingTextSize / 2).sp,
                        color = color,
                        modifier = GlanceModifier.wrapContentSize(),
                        align = Paint.Align.RIGHT
                    )
                    Spacer(modifier = GlanceModifier.height(4.dp))
                    // Shows the stored value with a percent sign, such as "75%".
                    GlanceText(
                        text = "$percentage%",
                        fontRes = FontResources.nothing_regular,
                        fontSize = chargingTextSize.sp,
                        color = themeMode.textColor(context),
                        modifier = GlanceModifier.wrapContentSize(),
                        align = Paint.Align.RIGHT
                    )
                }
            }
        }
    }

    /**
     * These annotations apply to provideGlance below.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(26)

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Glance recomposes this content when the widget's state changes, so each update() call in
        // updateAll shows the new values.
        provideContent {
            BatteryWithDeviceIconWidgetView(id)
        }
    }
}
