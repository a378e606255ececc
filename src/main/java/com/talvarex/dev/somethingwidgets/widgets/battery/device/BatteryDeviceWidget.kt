/*
 * Draws a home-screen widget showing the battery level as a circular progress graphic, with a
 * device icon and, while charging, a red badge holding a lightning bolt. The companion's updateAll
 * writes the battery percentage and charging flag into each widget's Preferences state and then
 * redraws it. The composable reads those values back through currentState and falls back to a
 * fresh BatteryInfo read when a key is absent. The progress ring is an Android View that is
 * measured, laid out and captured into a bitmap, which then serves as the background of a Glance
 * Column.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import app.battery.BatteryInfo
import di.AppEntryPoint
import app.glance.ThemeMode2 as ThemeMode
import app.widget.AppWidgetIds
import app.widget.captureView
import app.widget.dpToPxInt
import app.widget.getPreference
import app.widget.toId
import app.widget.updateWidgetState
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.OpenBatteryInfoAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.BatteryProgressView
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import kotlin.math.min
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.util.ConfigurationLoader
import app.util.ColorFilterFactory

class BatteryDeviceWidget : GlanceAppWidget() {

    companion object {
        /**
         * Returns true when at least one instance of this widget is placed.
         */
        suspend fun hasWidgets(context: Context): Boolean {
            val glanceIds = context.getGlanceIds(BatteryDeviceWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        /**
         * Visits every placed instance: it loads that widget's stored configuration or builds a
         * default, writes the battery values into its state, and then redraws it.
         */
        suspend fun updateAll(context: Context, newInfo: BatteryInfo?) {
            val store = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
                .widgetConfigurationStore()
            context.getGlanceIds(BatteryDeviceWidget::class.java).forEach { glanceId ->
                // A widget without an id is skipped
                val widgetId = glanceId.toId(context, BatteryDeviceWidget::class.java) ?: return@forEach
                // firstOrNull takes only the first emitted configuration, and a missing value
                // falls back to a default built for this widget id.
                val config = store.get(widgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)
                // When newInfo is null, the battery is read again for each widget inside the loop.
                val battery = newInfo ?: BatteryInfo.read(context, null)
                updateWidgetState(
                    context,
                    glanceId,
                    config
                ) { preferences ->
                    preferences[PreferenceKeys.batteryPercentage] = battery.percentage
                    preferences[PreferenceKeys.isBatteryCharging] = battery.charging
                }
                // This must run after the state write so that the redraw reads the new percentage
                // and charging flag.
                BatteryDeviceWidget().update(context, glanceId)
            }
        }
    }

    /**
     * The composable's currentState<Preferences>() call depends on this Preferences-based state
     * definition.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report the widget's actual size, and every dimension below is
     * scaled from that size.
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
        // The live battery reading is taken on every composition and is used only when the state
        // has no stored value, for example before updateAll has first run.
        val defaultBatteryInfo = BatteryInfo.read(context, null)
        val preferences = currentState<Preferences>()

        val percentage = preferences.getPreference(PreferenceKeys.batteryPercentage, defaultBatteryInfo.percentage)
        val isCharging = preferences.getPreference(PreferenceKeys.isBatteryCharging, defaultBatteryInfo.charging)
        // valueOf throws if the stored string matches no ThemeMode constant, and the default is
        // "Auto".
        val themeMode = preferences.getPreference(PreferenceKeys.widgetTheme, "Auto")
            .run { ThemeMode.valueOf(this) }

        val widgetId = AppWidgetIds.getAppWidgetId(context, id)
        val config = WidgetConfiguration.fromJson(
            ConfigurationLoader.loadJson(WidgetConfiguration, widgetId, preferences, PreferenceKeys.widgetConfig)
        )

        // Taking the smaller side keeps the content square: a 180 x 120 dp widget gives a size of
        // 120.
        val size = LocalSize.current.let { min(it.height.value, it.width.value) }
        // The size is rounded to whole dp and converted to pixels, because the View is measured
        // and laid out in pixels.
        val batterySize = size.roundToInt().dpToPxInt()
        // The device icon takes 45% of the size and the charging badge takes half of that: a size
        // of 120 gives 54 dp and 27 dp.
        val deviceSize = size * 0.45f
        val chargingSize = deviceSize * 0.5f
        Box(
            modifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback<OpenBatteryInfoAction>()),
            contentAlignment = Alignment.Center

        ) {
            // The full-size circle behind everything is tinted by ColorFilterFactory from the
            // widget configuration and the theme.
            Image(
                provider = ImageProvider(R.drawable.background_circle_widget),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                colorFilter = ColorFilterFactory.create(config, themeMode, context)
            )
            // The battery view is laid out off-screen and drawn into a bitmap for the column background
            BatteryProgressView(context, null).also { batteryView ->
                batteryView.layoutParams = LinearLayout.LayoutParams(batterySize, batterySize)
                // The View has to be measured and then laid out to a fixed square before it is
                // captured, or it would have no bounds to draw into.
                batteryView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        batterySize,
                        View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        batterySize,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                batteryView.layout(0, 0, batterySize, batterySize)
                // The stored percentage runs from 0 to 100 and the view expects a fraction, so 75
                // becomes 0.75.
                batteryView.progress = percentage / 100f
                batteryView.setCharging(isCharging)

            }.let { captureView(it) }.let { batteryDrawable ->
                Column(
                    modifier = GlanceModifier
                        .size(size.dp)
                        .background(ImageProvider(batteryDrawable)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The device icon is tinted with the theme's text color so that it contrasts
                    // with the tinted background circle.
                    Image(
                        provider = ImageProvider(R.drawable.np1),
                        contentDescription = null,
                        modifier = GlanceModifier.defaultWeight().height(deviceSize.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(ColorProvider(themeMode.textColor(context)))
                    )
                    // The 4 dp spacer separates the device icon from the charging badge, and both
                    // share the remaining height by weight.
                    Spacer(modifier = GlanceModifier.defaultWeight().height(4f.dp))
                    // The badge exists only while charging, so the device icon and spacer share
                    // the column when the battery is not charging.
                    if (isCharging) {
                        Box(
                            modifier = GlanceModifier.defaultWeight()
                                .size(chargingSize.dp)
                                .background(
                                    imageProvider = ImageProvider(R.drawable.background_circle_widget),
                                    colorFilter = ColorFilter.tint(ColorProvider(Color.Red))
                                ),
                            contentAlignment = Alignment.BottomStart
                        ) {
                            // The 20% padding insets the white bolt inside the red circle: a 27 dp
                            // badge gives 5.4 dp of padding on each side.
                            Image(
                                provider = ImageProvider(R.drawable.ic_lightning_bolt_polygonal),
                                contentDescription = null,
                                modifier = GlanceModifier.padding((chargingSize * 0.2f).dp).fillMaxSize(),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(ColorProvider(Color.White))
                            )

                        }
                    }

                }

            }


        }
    }


}
