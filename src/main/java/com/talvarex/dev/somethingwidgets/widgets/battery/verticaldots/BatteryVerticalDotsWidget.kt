/*
 * Shows the battery level as a grid of dots in a home screen widget. The composable reads the
 * stored percentage, theme and colour from the widget's preferences and draws a tinted background.
 * It then builds a classic Android view off-screen, measures and lays it out by hand, captures it
 * as a bitmap and shows that bitmap as an image. The companion's update writes a fresh percentage
 * into each placed widget's state and then asks Glance to redraw it, so the composable shows
 * whatever update last stored.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.verticaldots

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import androidx.core.content.ContextCompat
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
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenBatteryInfoAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.VerticalDottedProgressBarView
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import kotlin.math.roundToInt
import app.widgets.base.PreferenceKeys
import di.AppEntryPoint
import app.battery.BatteryInfo
import app.ui.main.DrawableResources
import app.glance.ThemeMode2 as ThemeMode
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widget.AppWidgetIds
import app.widget.captureView
import app.widget.WidgetDimens
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.widget.parseHexColor
import app.widget.dpToPxFloat

class BatteryVerticalDotsWidget : GlanceAppWidget() {
    /**
     * Preferences-backed state is what lets the values written by updateWidgetState in update come
     * back through currentState in the composable.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact mode makes LocalSize report the widget's real size, and the bitmap below is sized from
     * it.
     */
    override val sizeMode = SizeMode.Exact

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
        // This live reading is taken on every composition, but it is only the default for the
        // stored percentage.
        val battery = BatteryInfo.read(context, null)
        val preferences = currentState<Preferences>()
        val batteryPercentage = preferences.getPreference(PreferenceKeys.batteryPercentage, battery.percentage)
        val widgetTheme = preferences.getPreference(PreferenceKeys.widgetTheme, "Auto")
        val theme = ThemeMode.valueOf(widgetTheme)
        val primaryColor = preferences.getPreference(PreferenceKeys.primaryColor,"#FFD71921")
        val primary = primaryColor.parseHexColor()

        val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
        val configuration = WidgetConfiguration.fromJson(
            ConfigurationLoader.loadJson(WidgetConfiguration, appWidgetId, preferences, PreferenceKeys.widgetConfig)
        )

        val size = LocalSize.current

        // The inset is ten percent of the shorter side, capped at paddingLarge; a 200 x 120 dp
        // widget gives 12 dp unless the cap is smaller.
        val minSide = min(size.width, size.height) // Dp
        val paddingValue = minSide * 0.1f

        val innerPadding = paddingValue.coerceAtMost(WidgetDimens.paddingLarge)

        // The bitmap is the widget size minus twice paddingXLarge on each axis; if paddingXLarge
        // were 16 dp, a 200 x 120 dp widget would give 168 x 88 dp.
        val internalPadding = (2* WidgetDimens.paddingXLarge)
        val adjustedHeight = size.height - internalPadding
        val adjustedWidth = size.width - internalPadding

        Box(
            modifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback<OpenBatteryInfoAction>()),
            contentAlignment = Alignment.Center
        ) {
            // Background
            Image(
                provider = ImageProvider(DrawableResources.background_widget_light),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                colorFilter = ColorFilterFactory.create(configuration,theme,context,ColorFilter)
            )


            // The view is never attached to a window, so nothing measures or lays it out for us;
            // without the manual measure and layout calls below it would keep a zero size when
            // captured.
            val dotsView = VerticalDottedProgressBarView(context, null)
            dotsView.activeDotsColor = ContextCompat.getColor(context, theme.colorRes(context))
            dotsView.highlightDotColor = primary.toArgb()
            // Inactive dots use the primary colour at 12.5 percent alpha, so they stay in the same
            // hue but faint.
            dotsView.inactiveDotsColor = primary.copy(0.125f).toArgb()
            // The stored value is a whole percentage, turned into a fraction here; 73 becomes
            // 0.73.
            dotsView.progress = batteryPercentage / 100f
            dotsView.setGrid(20, 5)
            // The width and height in pixels are derived the same way in the layout params, the
            // measure specs and the layout call, so all three agree.
            dotsView.layoutParams = LinearLayout.LayoutParams(
                adjustedWidth.value.dpToPxFloat().roundToInt(),
                adjustedHeight.value.dpToPxFloat().roundToInt()
            )

            // Manually measure and layout the view
            dotsView.measure(
                View.MeasureSpec.makeMeasureSpec(adjustedWidth.value.dpToPxFloat().roundToInt(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(adjustedHeight.value.dpToPxFloat().roundToInt(), View.MeasureSpec.EXACTLY)
            )
            // Placing the view at the origin with the exact measured size gives captureView a
            // fully laid out view to draw.
            dotsView.layout(0, 0, adjustedWidth.value.dpToPxFloat().roundToInt(), adjustedHeight.value.dpToPxFloat().roundToInt())

            // Capture the view as a Bitmap
            val bitmap = captureView(dotsView)

            // The bitmap was built from a different inset than this padding, so the two margins
            // are independent of each other.
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(innerPadding), // Inset the content to create spacing
                contentAlignment = Alignment.Center
            ) {
                // Fit keeps the bitmap's aspect ratio while shrinking it to the padded box.
                Image(
                    provider = ImageProvider(bitmap),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    contentScale = ContentScale.Fit // Scale down content to fit inside padding
                )
            }
        }
    }


    companion object {
        /**
         * When battery is null, a fresh reading is taken inside the loop, once for each placed
         * widget.
         */
        suspend fun update(context: Context, battery: BatteryInfo?) {
            val entryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )

            val repo = entryPoint.widgetConfigurationStore()

            context.getGlanceIds(BatteryVerticalDotsWidget::class.java)
                .forEach { glanceId ->
                    // An unresolved widget id skips only that widget
                    val appWidgetId = glanceId.toId(context, BatteryVerticalDotsWidget::class.java) ?: return@forEach
                    // The first stored configuration is used, or a default one when the flow ends
                    // without emitting.
                    val configuration = repo.get(appWidgetId).firstOrNull()
                        ?: WidgetConfiguration.createDefault(appWidgetId)
                    val batteryInfo = battery ?: BatteryInfo.read(context, null)
                    // The percentage must be written before the update call below, because the
                    // composable reads it from this state.
                    updateWidgetState(context, glanceId, configuration) { preferences ->
                        preferences[PreferenceKeys.batteryPercentage] = batteryInfo.percentage
                    }
                    // Calling update makes Glance compose this widget again from the state just
                    // written.
                    BatteryVerticalDotsWidget().update(context, glanceId)
                }
        }

        /**
         * The result is true when at least one widget of this class is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            return context.getGlanceIds(BatteryVerticalDotsWidget::class.java)
                .isNotEmpty()
        }
    }
}
