/*
 * Shows a home-screen battery widget built with Glance: a circular progress bitmap on the left,
 * the percentage as text on the right, inside a tinted oval background. provideGlance hands
 * rendering to BatteryWithDeviceIconWidgetView, which reads the percentage and charging flag from
 * the widget's Preferences state and falls back to a live BatteryInfo reading. Because sizeMode is
 * Exact, every dimension is derived from LocalSize. The ring is drawn by building a
 * BatteryProgressView off-screen, laying it out at a pixel size and capturing it as a Bitmap. The
 * companion's updateAllWidgets writes fresh battery values into each instance's state and then
 * calls update, so the next render picks them up.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.textarc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.Layout
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.min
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
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import app.battery.BatteryInfo
import app.glance.ThemeMode2
import app.glance.common.GlanceTextV2
import app.ui.main.DrawableResources
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widget.AppWidgetIds
import app.widget.captureView
import app.widget.dpToPxInt
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.core.intents.OpenBatteryInfoAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.BatteryProgressView
import app.widget.WidgetDimens
import di.AppEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.widget.parseHexColor

class BatteryTextArcWidget() : GlanceAppWidget() {
    /**
     * Makes currentState<Preferences>() in the composable return the same store that
     * updateAllWidgets writes through updateWidgetState.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report the widget's actual size, which all of the layout
     * arithmetic below depends on.
     */
    override val sizeMode: SizeMode.Exact = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { BatteryWithDeviceIconWidgetView(id) }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun BatteryWithDeviceIconWidgetView(id: GlanceId) {
        val context = LocalContext.current
        // Read on every composition, but its values are used only as defaults when the stored
        // preferences lack the battery keys.
        val batteryInfo = BatteryInfo.read(context, null)
        val prefs = currentState<Preferences>()

        val percentage = prefs.getPreference(PreferenceKeys.batteryPercentage, batteryInfo.percentage)
        val isCharging = prefs.getPreference(PreferenceKeys.isBatteryCharging, batteryInfo.charging)
        val themeModeString = prefs.getPreference(PreferenceKeys.widgetTheme, "Auto")
        val themeMode = ThemeMode2.valueOf(themeModeString)

        val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
        val configJson = ConfigurationLoader.loadJson(
                WidgetConfiguration.Companion,
                appWidgetId,
                prefs,
                PreferenceKeys.widgetConfig
        )
        val configuration = WidgetConfiguration.fromJson(configJson)
        val primaryColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
        // While charging, the text takes the primary colour, matching the bolt tint. Otherwise it
        // follows the theme's text colour.
        val widgetTextColor = when {
            isCharging -> primaryColor
            else -> themeMode.textColor(context)
        }

        val widgetSize = LocalSize.current

        // Calculations based on available size
        val minDimension = min(widgetSize.height, widgetSize.width)
        // With a 200×80 dp widget and 8 dp padding: minDimension = 80, iconSize = 80 − 16 = 64,
        // boxWidth = 200 − 64 − 24 = 112, strokeWidth = min(112, 64) / 2.5 = 25.6. The three
        // paddings are the Row's left and right padding plus the Spacer.
        val padding = WidgetDimens.paddingMedium
        val iconSize = (minDimension - (padding * 2))
        // The dp value is rounded to a whole number before the pixel conversion, so the bitmap is
        // always an integer number of pixels square.
        val iconSizePx = iconSize.value.roundToInt().dpToPxInt()
        val boxWidth = (widgetSize.width - iconSize - (padding * 3))
        // Only ever used as the font size of the percentage text, so the text scales with the
        // smaller of the text box width and the inner height.
        val strokeWidth = (min(boxWidth , widgetSize.height - (padding * 2)) / 2.5f)

        // A new bitmap is created on every composition, so the ring always reflects the percentage
        // read just above.
        val batteryProgressBitmap = createBatteryProgressViewBitmap(context, percentage, iconSizePx)

        // Tapping anywhere on the widget runs OpenBatteryInfoAction. The oval background is tinted
        // by ColorFilterFactory from the loaded configuration and theme.
        Box(
                modifier = GlanceModifier
                        .fillMaxSize()
                        .clickable(actionRunCallback<OpenBatteryInfoAction>())
                        .background(
                                imageProvider = ImageProvider(DrawableResources.background_oval_widget),
                                colorFilter = ColorFilterFactory.create(
                                        configuration, themeMode, context, ColorFilter
                                )
                        ),
                contentAlignment = Alignment.CenterStart
        ) {

            Row(
                    modifier = GlanceModifier.fillMaxSize().padding(padding),
                    horizontalAlignment = Alignment.Horizontal.Start,
                    verticalAlignment = Alignment.Vertical.CenterVertically
            ) {
                // The bitmap fills this square. When charging, the bolt is stacked on top at a
                // third of the icon size, centred.
                Box(modifier = GlanceModifier.size(iconSize), contentAlignment = Alignment.Center) {
                    Image(
                            provider = ImageProvider(batteryProgressBitmap),
                            contentDescription = null,
                            modifier = GlanceModifier.size( iconSize),
                            contentScale = ContentScale.FillBounds
                    )
                    if (isCharging) {
                        Image(
                                provider = ImageProvider(DrawableResources.ic_lightning_bolt_polygonal),
                                contentDescription = null,
                                modifier = GlanceModifier.size( iconSize/3),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(ColorProvider(primaryColor))
                        )
                    }
                }
                Spacer(modifier = GlanceModifier.width(padding))
                Box(
                        modifier = GlanceModifier.fillMaxHeight().width(boxWidth),
                        contentAlignment = Alignment.Center
                ) {
                    // The width is given both as a modifier and as the rounded dp value in width,
                    // so the centred text wraps within the same box width.
                    GlanceTextV2(
                            modifier = GlanceModifier.width(boxWidth),
                            text = "$percentage%",
                            fontSize = strokeWidth.value,
                            alignment = Layout.Alignment.ALIGN_CENTER,
                            width = boxWidth.value.roundToInt(),
                            color = widgetTextColor
                    )
                }
            }
        }
    }


    /**
     * Produces the ring image for the Image provider, since Glance cannot host a custom View
     * directly. The size is in pixels and is used for both sides.
     */
    private fun createBatteryProgressViewBitmap(context: Context, percentage: Int, size: Int): Bitmap {
        val batteryProgressView = BatteryProgressView(context, null)

        val layoutParams = LinearLayout.LayoutParams(size, size)

        batteryProgressView.layoutParams = layoutParams
        // The view is measured, then given fixed 0..size bounds with layout, so it has a definite
        // size when captureView draws it.
        batteryProgressView.measure(
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.UNSPECIFIED)
        )
        batteryProgressView.layout(0, 0, size, size)

        // Maps 0–100 to 0–1; for example, 73 becomes 0.73.
        batteryProgressView.progress = percentage / 100f
        // Always drawn as not charging; the charging state is shown instead by the separate bolt
        // Image in the composable.
        batteryProgressView.setCharging(false)

        return captureView(batteryProgressView)
    }


    companion object {
        /**
         * True when at least one instance of this widget is currently placed.
         */
        suspend fun hasGlanceInstances(context: Context): Boolean {
            val glanceIds = context.getGlanceIds(
                    klass = BatteryTextArcWidget::class.java
            )
            return glanceIds.isNotEmpty()
        }

        /**
         * Refreshes every placed instance: it resolves the configuration, stores battery values in
         * its state, then triggers a redraw. A null batteryInfo means each instance reads the
         * battery itself.
         */
        suspend fun updateAllWidgets(context: Context, batteryInfo: BatteryInfo? ) {
            val store = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    AppEntryPoint::class.java
            ).widgetConfigurationStore()
            context.getGlanceIds(BatteryTextArcWidget::class.java)
                    .forEach { glanceId ->
                        val appWidgetId = glanceId.toId(
                                context = context,
                                klass = BatteryTextArcWidget::class.java
                        ) ?: return@forEach
                        // Takes the store's first emitted configuration. If the store emits
                        // nothing or null, a default configuration for this id is used.
                        val config = store.get(
                                widgetId = appWidgetId,
                        ).firstOrNull() ?: WidgetConfiguration.createDefault(
                                widgetId = appWidgetId
                        )
                        // When no info was passed in, the battery is read again for each instance
                        // inside the loop.
                        val batteryInfo = batteryInfo ?: BatteryInfo.read(context, null)
                        updateWidgetState(
                                context = context,
                                id = glanceId,
                                configuration = config
                        ) { prefs ->
                            prefs[PreferenceKeys.batteryPercentage] = batteryInfo.percentage
                            prefs[PreferenceKeys.isBatteryCharging] = batteryInfo.charging
                        }
                        // update re-runs provideGlance, so the composable reads the values written
                        // just above; the state must be written first.
                        BatteryTextArcWidget().update(context, glanceId)
                    }
        }
    }
}
