/*
 * Draws a home-screen battery widget that shows charging status text, the charge percentage and a
 * circular progress ring, with a lightning icon overlaid while charging. updateAllWidgets writes
 * the latest percentage and charging flag into each widget's Preferences state and then asks
 * Glance to re-render. BatteryWithDeviceIconWidgetView reads that state back and falls back to a
 * live battery reading for missing keys. The ring is a regular Android view, measured and laid out
 * offscreen and then turned into a bitmap, because widget layouts can only show images, not custom
 * views.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.circleprogress

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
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
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentWidth
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import app.battery.BatteryInfo
import app.glance.common.GlanceText
import di.AppEntryPoint
import app.widgets.base.PreferenceKeys
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.ThemeMode2
import app.widget.captureView
import app.widget.WidgetDimens
import com.talvarex.dev.somethingwidgets.core.intents.OpenBatteryInfoAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.CircleProgressView
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import app.util.ColorFilterFactory
import app.widget.parseHexColor
import app.widget.dpToPxInt
import app.widget.dpToPxFloat

class BatteryCircleProgressWidget : GlanceAppWidget() {

    /**
     * Exact mode composes for the widget's actual current size, so LocalSize below gives real
     * dimensions for the responsive text and ring sizes.
     */
    override val sizeMode: SizeMode.Exact = SizeMode.Exact

    /**
     * Per-widget Preferences state: the keys written in updateAllWidgets are the ones read by
     * currentState in the composable.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    companion object {

        /**
         * When batteryInfo is null, the battery is read again for each widget inside the loop
         * rather than once.
         */
        suspend fun updateAllWidgets(context: Context, batteryInfo: BatteryInfo?) {
            val widgetConfigurationStore = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            ).widgetConfigurationStore()
            // Loop in all widget IDs to update them
            context.getGlanceIds(
                BatteryCircleProgressWidget::class.java
            ).forEach { glanceId ->
                val appWidgetId =
                    glanceId.toId(context, BatteryCircleProgressWidget::class.java) ?: return@forEach
                // The stored configuration flow is read only for its first value; if that is null
                // or the flow is empty, a default configuration for this widget id is used.
                val widgetConfiguration = widgetConfigurationStore.get(appWidgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(appWidgetId)
                // The non-null batteryInfo is shared by every widget, so all of them show the same
                // snapshot.
                val latestBatteryInfo = batteryInfo ?: BatteryInfo.BatteryInfoReader.read(context, null)
                // Update the widget state
                updateWidgetState(
                    context,
                    glanceId,
                    widgetConfiguration
                ) { prefs ->
                    prefs[PreferenceKeys.batteryPercentage] = latestBatteryInfo.percentage
                    // Writing state alone does not redraw the widget; the update call below is
                    // what triggers provideGlance again.
                    prefs[PreferenceKeys.isBatteryCharging] = latestBatteryInfo.charging
                }
                // Update the widget view
                BatteryCircleProgressWidget().update(context, glanceId)
            }
        }

        /**
         * True as soon as at least one instance of this widget is placed.
         */
        suspend fun hasWidgets(context: Context): Boolean {
            return context.getGlanceIds(
                BatteryCircleProgressWidget::class.java
            ).isNotEmpty()
        }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Every recomposition rebuilds the whole tree, ring bitmap included, from the current
            // Preferences state.
            BatteryWithDeviceIconWidgetView(id)
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun BatteryWithDeviceIconWidgetView(id: GlanceId) {
        val context = LocalContext.current
        // This live reading only supplies defaults for when the state has no battery keys yet, for
        // example before the first updateAllWidgets call.
        val batteryInfo = BatteryInfo.BatteryInfoReader.read(context, null)
        val defaultChargingState = batteryInfo.charging
        val prefs: Preferences = currentState<Preferences>()
        val batteryLevel: Int = prefs.getPreference(PreferenceKeys.batteryPercentage, batteryInfo.percentage)
        val isBatteryCharging: Boolean = prefs.getPreference(PreferenceKeys.isBatteryCharging, defaultChargingState)
        // valueOf throws IllegalArgumentException if the stored string is not the exact name of a
        // ThemeMode2 constant.
        val theme: ThemeMode2 = ThemeMode2.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
        val batteryActiveColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
        // The default JSON is built from this id, so a widget with no saved config renders with
        // the same defaults that updateAllWidgets would use.
        val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
        val jsonConfig: String = prefs.getPreference(
            PreferenceKeys.widgetConfig,
            WidgetConfiguration.createDefault(appWidgetId).toJson()
        )
        val widgetConfiguration = WidgetConfiguration.fromJson(jsonConfig)

        // Available space
        val size = LocalSize.current
        val paddingSize = WidgetDimens.paddingXLarge
        // The padding is subtracted on both sides because the Column below applies it on all four
        // edges.
        val heightAvailable = size.height - (paddingSize * 2)
        val widthAvailable = size.width - (paddingSize * 2)

        // Responsive dimensions
        val percentageTextSize = minOf(heightAvailable, widthAvailable * 3) / 5
        val chargingTextSize = percentageTextSize / 2.25f

        // Using the larger side, 150 by 90 gives a 50dp ring, which is rounded to whole dp before
        // conversion.
        val maxCircleDamiter = maxOf(widthAvailable, heightAvailable) / 3
        // Circle size in pixels
        val size1 = maxCircleDamiter.value.roundToInt().dpToPxInt()

        // The outer Box layers its children in order: tinted background, then the text-and-ring
        // column, then the optional lightning icon on top. A tap anywhere runs
        // OpenBatteryInfoAction with no parameters.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .clickable(
                    actionRunCallback<OpenBatteryInfoAction>(
                        actionParametersOf()
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // The same light background drawable is used for every theme; its colour comes only
            // from the filter built from the configuration and theme.
            Image(
                provider = ImageProvider(DrawableResources.background_widget_light),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                colorFilter = ColorFilterFactory.create(widgetConfiguration, theme, context)
            )

            Column(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(paddingSize)
            ) {
                val canvasSize = size1
                // Created with a null AttributeSet, so every visual property comes from the
                // assignments below.
                val circularProgressView = CircleProgressView(
                    context,
                    null
                ).apply {
                    strokeColor = ContextCompat.getColor(context, theme.trackColorRes(context))
                    strokeWidth = 6f.dpToPxFloat()
                    levelColor = batteryActiveColor.toArgb()
                    // The view takes a fraction, so 73 percent becomes 0.73.
                    level = (batteryLevel / 100f)
                    layoutParams = LinearLayout.LayoutParams(canvasSize, canvasSize)

                    // This is required to make sure it will be drawn properly
                    measure(
                        View.MeasureSpec.makeMeasureSpec(canvasSize, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(canvasSize, View.MeasureSpec.EXACTLY)
                    )
                    // Without this layout call the view would keep zero bounds, and captureView
                    // would get nothing to draw.
                    layout(0, 0, canvasSize, canvasSize)
                }

                // Capture the CircularProgressView as a Bitmap
                val circularBitmap: Bitmap = captureView(circularProgressView)

                // Text is passed as a font resource and size to GlanceText rather than as a Glance
                // text style; the dp value is reused as a sp number so the text scales with the
                // widget.
                GlanceText(
                    text = if (isBatteryCharging) "charging" else "discharging",
                    fontRes = FontResources.led_dot_matrix,
                    fontSize = chargingTextSize.value.sp,
                    modifier = GlanceModifier
                        .height(chargingTextSize)
                        .wrapContentWidth(),
                    color = theme.secondaryTextColor(context),
                    align = Paint.Align.LEFT
                )

                // Shown as a whole number with a percent sign, for example 73%.
                GlanceText(
                    text = "$batteryLevel%",
                    fontRes = FontResources.led_dot_matrix,
                    fontSize = percentageTextSize.value.sp,
                    modifier = GlanceModifier
                        .padding(top = 4.dp)
                        .height(percentageTextSize)
                        .wrapContentWidth(),
                    color = theme.textColor(context),
                    align = Paint.Align.LEFT
                )

                // This box takes up the remaining column space, which pins the ring to the
                // bottom-right corner under the two text lines.
                Box(
                    modifier = GlanceModifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // The bitmap is displayed at the dp diameter it was rendered for, and Fit
                    // keeps it round if the sizes differ slightly.
                    Image(
                        provider = ImageProvider(circularBitmap),
                        contentDescription = null,
                        modifier = GlanceModifier.size(maxCircleDamiter),
                        contentScale = ContentScale.Fit
                    )
                }
            }

            // This uses the stored IS_BATTERY_CHARGING value, the same one that drives the
            // status text.
            if (isBatteryCharging) {
                // Only horizontal padding is applied, so the icon sits at the bottom-left edge and
                // not inside the column's bottom padding.
                Box(
                    modifier = GlanceModifier.padding(horizontal = paddingSize).fillMaxSize(),
                    contentAlignment = Alignment.BottomStart
                ) {
                    // Half the ring's diameter (25dp in the example above), tinted with the same
                    // colour as the ring's level arc.
                    Image(
                        provider = ImageProvider(DrawableResources.ic_lightning_cable_3),
                        contentDescription = null,
                        modifier = GlanceModifier.size(maxCircleDamiter / 2),
                        colorFilter = ColorFilter.tint(ColorProvider(batteryActiveColor))
                    )
                }
            }
        }
    }
}
