/*
 * Draws a home-screen Glance widget as a square 2x2 grid of circular tiles for Wi-Fi, Bluetooth,
 * mobile data and battery level, with a tap action on each tile. The companion's updateAllWidgets
 * writes each instance's configuration and a battery percentage into its Glance state and then
 * asks that instance to redraw. provideGlance reads that state back through currentState and uses
 * a live battery reading when no percentage was stored. All tile and icon sizes come from the
 * smaller side of the current widget size. Wi-Fi and Bluetooth tiles turn to the primary color
 * while their radio is on.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls.grid

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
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
import androidx.glance.appwidget.action.actionSendBroadcast
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import app.battery.BatteryInfo
import app.glance.ThemeMode2 as ThemeMode
import app.glance.common.GlanceText
import app.picker.ui.isWifiEnabled
import app.widget.getGlanceIds
import app.widget.getPreference
import app.widget.parseHexColor
import app.widget.toId
import app.widget.updateWidgetState
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.OpenBatteryInfoAction
import com.talvarex.dev.somethingwidgets.core.intents.OpenDataUsageAction
import com.talvarex.dev.somethingwidgets.core.intents.OpenWiFiSettingsAction
import com.talvarex.dev.somethingwidgets.core.receivers.BluetoothToggleReceiver
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.controls.BaseControlCenterConfigActivity
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.flow.first
import kotlin.math.sqrt
import app.util.ConfigurationLoader
import app.widget.contrastColor
import app.widgets.base.WidgetNotConfigured

/**
 * Glance widget whose layout depends on the exact size it is given; see sizeMode below.
 */
class ControlCenterGridWidget : GlanceAppWidget() {

    companion object {
        /**
         * Returns true when at least one instance of this widget class currently has a Glance id.
         */
        suspend fun hasWidgets(context: Context): Boolean {
            val glanceWidgetManager = GlanceAppWidgetManager(context)
            val glanceIds = glanceWidgetManager.getGlanceIds(ControlCenterGridWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        /**
         * Refreshes every placed instance. When batteryInfo is null, each instance reads the
         * battery again on its own; otherwise all instances get the same reading.
         */
        suspend fun updateAllWidgets(context: Context, batteryInfo: BatteryInfo?) {
            // Provides the widgetConfigurationStore used below; the application context is passed
            // so the lookup does not depend on the caller's context.
            val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
            // Failures while updating are swallowed
            runCatching {
                // Any exception from one instance ends the whole loop, so instances later in the
                // list are left with their old state.
                context.getGlanceIds(ControlCenterGridWidget::class.java).forEach { glanceId ->
                    val appWidgetId = glanceId.toId(context, ControlCenterGridWidget::class.java) ?: return@forEach
                    // first() takes the stored configuration once. When nothing is stored, a
                    // default built for this id is used, so every instance receives a
                    // configuration.
                    val configuration = entryPoint.widgetConfigurationStore().get(appWidgetId).first() ?: WidgetConfiguration.createDefault(appWidgetId)
                    // Shadows the parameter. This is where a null argument turns into a fresh
                    // read, once for each instance.
                    val batteryInfo = batteryInfo ?: BatteryInfo.BatteryInfoReader.read(context, null)
                    // The block stores the percentage under batteryPercentage, which provideGlance
                    // prefers over its own live reading.
                    updateWidgetState(context, glanceId, configuration) {
                        it[PreferenceKeys.batteryPercentage] = batteryInfo.percentage
                    }
                    // State is written before this call so the redraw already sees the new values.
                    ControlCenterGridWidget().update(context, glanceId)
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Subtracted from half the square side to leave a gap around each tile.
        val spacing = 8.dp
        provideContent {
            // Holds the values written by updateWidgetState, including the theme, primary color
            // and stored battery percentage.
            val prefs = currentState<Preferences>()
            val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
            // The configuration is loaded for this app widget id from the state, under the
            // widgetConfig key.
            val configuration = WidgetConfiguration.fromJson(ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, prefs, PreferenceKeys.widgetConfig))
            // While configuration is incomplete, no grid is composed; the not-configured tile is
            // shown instead, and its tap opens the config activity.
            if (!configuration.isConfigurationComplete) {
                WidgetNotConfigured(BaseControlCenterConfigActivity::class.java.name)
                return@provideContent
            }
            // Read on every composition. Its charging flag always drives the lightning icon, even
            // when the displayed percentage comes from stored state.
            val batteryInfo = BatteryInfo.BatteryInfoReader.read(context, null)
            // Value is read but not used
            prefs[PreferenceKeys.timestamp] ?: 0L
            // A missing theme falls back to "Auto". valueOf throws for a stored name that matches
            // no entry.
            val theme = ThemeMode.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            // The stored percentage wins; the live reading is used only when none has been stored.
            val batteryPercentageValue = prefs.getPreference(PreferenceKeys.batteryPercentage, batteryInfo.percentage)
            // When no primary color has been stored, this hex ARGB default is parsed instead.
            val primary = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921")
            val primaryColor = primary.parseHexColor()
            val size = LocalSize.current

            // The grid is sized to a square with the smaller side of the widget. For example, a
            // 200x160 dp widget gives minSize 160, bg = 160/2 − 8 = 72 dp, and iconSize =
            // 72·(√2/2)/√2 = 36 dp. The √2 factors cancel, so icons are always half the tile size.
            val minSize = min(size.width, size.height)
            val bg = minSize / 2 - spacing
            val iconSize = ((minSize / 2 - spacing) * (sqrt(2f) / 2)) / sqrt(2f)

            // The square column centers both rows within the widget area.
            Column(
                modifier = GlanceModifier.size(minSize),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Top row: the Wi-Fi and Bluetooth tiles, which change color with the radio state.
                Row(
                    modifier = GlanceModifier.fillMaxWidth().height(bg),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Wi-Fi Icon
                    val wifiBgColor = if (isWifiEnabled(context)) primaryColor
                    else theme.backgroundColor(context, configuration.resolveDarkModeStyle())

                    // When Wi-Fi is on, the icon takes the contrast color of the primary color so
                    // it stays visible on the primary-colored circle. When Wi-Fi is off, the tile
                    // uses the theme's text and background colors.
                    val wifiTintColor = if (isWifiEnabled(context)) primaryColor.contrastColor()
                    else theme.textColor(context)

                    // The circle drawable is tinted to the state color. Tapping runs the
                    // OpenWiFiSettingsAction callback.
                    Box(
                        modifier = GlanceModifier.defaultWeight()
                            .width(bg)
                            .background(
                                imageProvider = ImageProvider(R.drawable.background_circle_widget),
                                colorFilter = ColorFilter.tint(ColorProvider(wifiBgColor))
                            )
                            .clickable(actionRunCallback<OpenWiFiSettingsAction>()),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            provider = ImageProvider(R.drawable.ic_wifi),
                            contentDescription = null,
                            modifier = GlanceModifier.size(iconSize),
                            colorFilter = ColorFilter.tint(ColorProvider(wifiTintColor))
                        )
                    }

                    // A weighted spacer between the two weighted tiles spreads them apart across
                    // the row.
                    Spacer(GlanceModifier.defaultWeight())

                    // getDefaultAdapter returns null on devices without Bluetooth, and that case
                    // is shown as off.
                    val isBluetoothEnabled = BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
                    val bluetoothBgColor = if (isBluetoothEnabled) primaryColor
                    else theme.backgroundColor(context, configuration.resolveDarkModeStyle())

                    val bluetoothTintColor = if (isBluetoothEnabled) primaryColor.contrastColor()
                    else theme.textColor(context)

                    // Unlike the other tiles, tapping here sends a broadcast to
                    // BluetoothToggleReceiver instead of running a callback.
                    Box(
                        modifier = GlanceModifier.defaultWeight()
                            .width(bg)
                            .background(
                                imageProvider = ImageProvider(R.drawable.background_circle_widget),
                                colorFilter = ColorFilter.tint(ColorProvider(bluetoothBgColor))
                            )
                            .clickable(actionSendBroadcast<BluetoothToggleReceiver>()),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            provider = ImageProvider(R.drawable.ic_bluetooth),
                            contentDescription = null,
                            modifier = GlanceModifier.size(iconSize),
                            colorFilter = ColorFilter.tint(ColorProvider(bluetoothTintColor))
                        )
                    }
                }
                // A weighted spacer separates the two rows vertically within the square column.
                Spacer(GlanceModifier.defaultWeight())
                // Bottom row: mobile data and battery. These tiles always use the theme colors and
                // never the primary color.
                Row(
                    modifier = GlanceModifier.fillMaxWidth().height(bg),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The mobile data tile has no on/off state here; tapping runs
                    // OpenDataUsageAction.
                    Box(
                        modifier = GlanceModifier.defaultWeight()
                            .width(bg)
                            .background(
                                imageProvider = ImageProvider(R.drawable.background_circle_widget),
                                colorFilter = ColorFilter.tint(
                                    ColorProvider(theme.backgroundColor(context, configuration.resolveDarkModeStyle()))
                                )
                            )
                            .clickable(actionRunCallback<OpenDataUsageAction>()),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            provider = ImageProvider(R.drawable.ic_mobile_data),
                            contentDescription = null,
                            modifier = GlanceModifier.size(iconSize),
                            colorFilter = ColorFilter.tint(ColorProvider(theme.textColor(context)))
                        )
                    }
                    Spacer(GlanceModifier.defaultWeight())
                    // The battery tile shows the percentage as text instead of an icon; tapping
                    // runs OpenBatteryInfoAction.
                    Box(
                        modifier = GlanceModifier.defaultWeight()
                            .width(bg)
                            .background(
                                imageProvider = ImageProvider(R.drawable.background_circle_widget),
                                colorFilter = ColorFilter.tint(
                                    ColorProvider(theme.backgroundColor(context, configuration.resolveDarkModeStyle()))
                                )
                            )
                            .clickable(actionRunCallback<OpenBatteryInfoAction>()),
                        contentAlignment = Alignment.Center
                    ) {
                        // Shows the percentage with a % sign, e.g. 85 becomes "85%". The text box
                        // follows iconSize, but the font size stays at 24.sp whatever the tile
                        // size.
                        GlanceText(
                            modifier = GlanceModifier.size(iconSize),
                            text = "$batteryPercentageValue%",
                            fontRes = R.font.led_dot_matrix,
                            color = theme.textColor(context),
                            fontSize = 24.sp
                        )
                        // The charging state comes from the live reading at the top, not from
                        // stored state.
                        if (batteryInfo.charging) {
                            // The full-tile overlay pins the lightning image to the bottom center,
                            // below the percentage text.
                            Box(
                                modifier = GlanceModifier.fillMaxSize(),
                                contentAlignment = Alignment.BottomCenter
                            ) {
                                // The lightning image is 60% of iconSize; a 36 dp icon size gives
                                // a 21.6 dp image. It is tinted with the primary color.
                                Image(
                                    modifier = GlanceModifier.size(iconSize * 0.6f),
                                    provider = ImageProvider(R.drawable.ic_lightning_cable_3),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(ColorProvider(primaryColor))
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With Exact mode, LocalSize reports the real widget size, so the square geometry is
     * recomputed each time the widget is resized.
     */
    override val sizeMode = SizeMode.Exact
}
