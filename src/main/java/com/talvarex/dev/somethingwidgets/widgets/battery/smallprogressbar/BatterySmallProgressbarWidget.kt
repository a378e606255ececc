/*
 * Draws a Glance home-screen battery widget: a percentage label, a charging icon while charging,
 * and a small horizontal progress bar, all sized from the instance's exact dimensions. The view
 * reads percentage and charging from the instance's preferences state, with a live BatteryInfo
 * read supplying the defaults given to getPreference. The companion's updateAllWidgets writes
 * fresh battery values into each instance's state and then asks Glance to update it. Tapping the
 * widget runs OpenBatteryInfoAction.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.smallprogressbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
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
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import app.battery.BatteryInfo
import com.talvarex.dev.somethingwidgets.core.intents.OpenBatteryInfoAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.glance.common.GlanceText
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widgets.base.PreferenceKeys
import kotlinx.coroutines.flow.firstOrNull
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.ThemeMode2 as ThemeMode
import app.widget.AppWidgetIds
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.widget.parseHexColor

class BatterySmallProgressbarWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state lets currentState<Preferences>() in the view and updateWidgetState
     * in the companion work on the same per-instance store.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report this instance's real size, which all of the layout
     * arithmetic below depends on.
     */
    override val sizeMode: SizeMode.Exact = SizeMode.Exact

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("RestrictedApi")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            BatteryWithDeviceIconWidgetView(id)
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun BatteryWithDeviceIconWidgetView(id: GlanceId) {
        val context = LocalContext.current
        // Read on every composition, even when stored preferences already hold values, because its
        // fields are passed as defaults to getPreference.
        val batteryInfo = BatteryInfo.read(context, null)
        val preferences = currentState<Preferences>()
        val batteryPercentage = preferences.getPreference(
            PreferenceKeys.batteryPercentage,
            batteryInfo.percentage
        )
        val isBatteryCharging =
            preferences.getPreference(
                PreferenceKeys.isBatteryCharging,
                batteryInfo.charging
            )
        val widgetTheme =
            ThemeMode.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
        val primaryColor = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()

        // The numeric app widget id keys the per-instance configuration, which in turn drives the
        // background tint.
        val instanceId = AppWidgetIds.getAppWidgetId(context, id)
        val configuration: WidgetConfiguration = WidgetConfiguration.fromJson(
            ConfigurationLoader.loadJson(WidgetConfiguration.Companion, instanceId, preferences, PreferenceKeys.widgetConfig)
        )

        val size = LocalSize.current
        val heightDp = size.height.value
        val widthDp = size.width.value
        val cornerRadius = WidgetDimens.paddingLarge.value

        // Example, taking cornerRadius 16, paddingMedium 8 and a 250 by 110 widget: progressHeight
        // = 110 - 16 = 94 and progressWidth = 250 - 64 = 186.
        val progressHeight = (heightDp - WidgetDimens.paddingMedium.value * 2)
        // Subtracting four corner radii matches the outer Row's horizontal padding of 2 *
        // cornerRadius on each side.
        val progressWidth = widthDp - cornerRadius * 4

        // The row is split into three equal columns: label, middle slot and progress bar. With the
        // example numbers, gapWidth = 62.
        val gapWidth =  progressWidth / 3f
        // By arithmetic this always equals gapWidth (186 - 62 - 62 = 62), so the middle slot is
        // the same width as the other two.
        val availableWidth = progressWidth - gapWidth - gapWidth
        // Example: (94 - 32) / 6 ≈ 10.33 dp. This is also used as the progress bar's height.
        val gap = (progressHeight - 2 * cornerRadius) / 6f
        // Example: min(20.67, 269.7) = 20.67 dp. The result caps both the label height and the
        // charging icon size.
        val maxSize = kotlin.math.min(gap * 2, gapWidth * 4.3500004f)

        // The whole widget area is the tap target.
        Box(
            modifier = GlanceModifier
                .padding(vertical = cornerRadius.dp)
                .fillMaxSize()
                .clickable(actionRunCallback<OpenBatteryInfoAction>())
            ,
            contentAlignment = Alignment.Center,
        ) {
            // Full-size background, tinted from the instance configuration and theme.
            Image(
                modifier = GlanceModifier.fillMaxSize(),
                provider = ImageProvider(DrawableResources.background_oval_widget),
                contentDescription = null,
                colorFilter = ColorFilterFactory.create(configuration, widgetTheme, context)
            )
            Row(
                modifier = GlanceModifier.fillMaxSize().padding(horizontal = 2 * cornerRadius.dp, vertical = WidgetDimens.paddingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = GlanceModifier.width(gapWidth.dp)
                ) {
                    // Right-aligned, so text such as "85%" sits against the middle slot. The fixed
                    // 44 sp size is constrained by the maxSize height.
                    GlanceText(
                        modifier = GlanceModifier
                            .padding(top = 4.dp)
                            .height(maxSize.dp)
                            .wrapContentWidth(),
                        text = "$batteryPercentage%",
                        fontSize = 44.sp,
                        fontRes = FontResources.led_dot_matrix,
                        color = widgetTheme.textColor(context),
                        align = Paint.Align.RIGHT
                    )
                }


                // Either branch fills the middle slot with availableWidth, so the progress bar
                // keeps the same position whether or not the device is charging.
                if (isBatteryCharging) {
                    val imageSize = maxSize.dp
                    Box(
                        modifier = GlanceModifier
                            .padding(end = 4.dp)
                            .width(availableWidth.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Anchored by CenterEnd to the right edge of the middle slot, next to the
                        // bar, and tinted with the primary color.
                        Image(
                            provider = ImageProvider(DrawableResources.ic_charging_battery),
                            contentDescription = null,
                            modifier = GlanceModifier.size(imageSize),
                            colorFilter = ColorFilter.tint(ColorProvider(primaryColor))
                        )
                    }
                } else {
                    Spacer(GlanceModifier.width(availableWidth.dp))
                }

                // progressbar

                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = GlanceModifier.width(gapWidth.dp).height(gap.dp)
                ) {
                   // The track fills the whole bar box and is tinted with the theme's track color.
                   Image(
                       provider = ImageProvider(DrawableResources.small_progressbar_50),
                       contentDescription = null,
                       modifier = GlanceModifier.fillMaxSize(),
                       colorFilter = ColorFilter.tint(ColorProvider(widgetTheme.trackColorRes(context)))
                   )
                   // Fill width is proportional to the percentage. For example, 50% of a 62 dp bar
                   // gives 31 dp, drawn from the start edge over the track.
                   Image(
                       provider = ImageProvider(DrawableResources.small_progressbar),
                       contentDescription = null,
                       modifier = GlanceModifier.width(batteryPercentage / 100f * gapWidth.dp).fillMaxHeight(),
                       colorFilter = ColorFilter.tint(ColorProvider(primaryColor))
                   )
                }
            }
        }

    }

    companion object {

        /**
         * True as soon as at least one instance of this widget is placed.
         */
        suspend fun hasWidgets(context: Context): Boolean =
            context.getGlanceIds(BatterySmallProgressbarWidget::class.java).isNotEmpty()

        /**
         * Passing null makes each instance read the battery itself.
         */
        suspend fun updateAllWidgets(context: Context, batteryInfo: BatteryInfo?) {
            val configStore = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            ).widgetConfigurationStore()
            context.getGlanceIds(BatterySmallProgressbarWidget::class.java).forEach { glanceId ->
                val widgetId = glanceId.toId(context, BatterySmallProgressbarWidget::class.java)
                    ?: return@forEach
                val configurationFlow = configStore[widgetId]
                // Only the first emission from the store is used. Without one, a default
                // configuration is built for that id.
                val configuration =
                    configurationFlow.firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)
                // When the caller passes null, a fresh read happens once per instance inside the
                // loop.
                val batteryInfo = batteryInfo ?: BatteryInfo.read(context, null)

                // The state must be written before update below, so the recomposition reads the
                // new percentage and charging values.
                updateWidgetState(context, glanceId, configuration) { preferences ->
                    preferences[PreferenceKeys.batteryPercentage] = batteryInfo.percentage
                    preferences[PreferenceKeys.isBatteryCharging] = batteryInfo.charging
                }
                // update re-runs provideGlance for this glance id, which recomposes the view from
                // the state just written.
                BatterySmallProgressbarWidget().update(context, glanceId)
            }
        }

    }
}
