/*
 * Draws a home-screen widget that shows one quick-settings control as a tinted circle with an
 * icon, coloured by whether that control is currently on. The companion's updateAll reads each
 * placed widget's saved configuration from the Hilt-provided store, hands it to updateWidgetState
 * and asks Glance to redraw. provideGlance then rebuilds the configuration from the widget's
 * preference state, reads live device status for the chosen control, and picks both the colours
 * and the click action from the same ControlCenterItem. Every redraw re-queries the device, so the
 * colours track the system only as often as updateAll or Glance re-renders.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls.single

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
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
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.OpenHotspotSettingsAction
import com.talvarex.dev.somethingwidgets.core.intents.OpenWiFiSettingsAction
import com.talvarex.dev.somethingwidgets.core.intents.ToggleDndModeAction
import com.talvarex.dev.somethingwidgets.core.intents.ToggleSoundModeAction
import com.talvarex.dev.somethingwidgets.core.receivers.BluetoothToggleReceiver
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.controls.BaseControlCenterConfigActivity
import app.picker.ui.isWifiEnabled
import controls.ControlCenterItem
import dagger.hilt.android.EntryPointAccessors
import device.WifiApState
import device.getRingerMode
import di.AppEntryPoint
import kotlinx.coroutines.flow.firstOrNull
import app.widgets.base.PreferenceKeys
import app.glance.ThemeMode2
import app.widgets.base.WidgetNotConfigured
import kotlin.math.sqrt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.widget.contrastColor
import app.widget.parseHexColor
import app.widget.isDndActive

class ControlCenterSingleWidget : GlanceAppWidget() {
    /**
     * Exact mode composes at the widget's real size, so LocalSize below gives the actual cell
     * dimensions that the circle and icon are sized from.
     */
    override val sizeMode = SizeMode.Exact

    companion object {
        /**
         * True when the launcher has at least one instance of this widget placed, so callers can
         * skip refresh work when there is none.
         */
        suspend fun hasInstances(context: Context): Boolean {
            val glanceIds = GlanceAppWidgetManager(context)
                .getGlanceIds(ControlCenterSingleWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        /**
         * The entry point is resolved from the application context, so the store it returns comes
         * from the app-level Hilt graph, not from whatever context the caller holds.
         */
        suspend fun updateAll(context: Context) {
            val hiltEntryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )
            // Any exception thrown inside the loop ends it and is discarded by runCatching, so
            // widgets after the failing one are not refreshed in that pass and the caller sees no
            // error.
            runCatching {
                val glanceIds = context.getGlanceIds(ControlCenterSingleWidget::class.java)
                for (service in glanceIds) {
                    // An id that cannot be resolved is skipped, so widgets after it in the list
                    // are still refreshed in this pass.
                    val widgetId = service.toId(context, ControlCenterSingleWidget::class.java)
                        ?: continue
                    // Takes only the store's first emission; a store with no entry for this id
                    // falls back to a default configuration instead of leaving the widget
                    // unchanged.
                    var latestConfig = hiltEntryPoint.widgetConfigurationStore()[widgetId].firstOrNull()
                    if (latestConfig == null) {
                        latestConfig = WidgetConfiguration.createDefault(widgetId)
                    }
                    updateWidgetState(context, service, latestConfig) { }
                    // update is called only after updateWidgetState has returned, so the redraw it
                    // triggers runs after that call has finished with the configuration.
                    ControlCenterSingleWidget().update(context, service)
                }
            }
        }
    }

    /**
     * The RequiresApi annotation limits callers to Android O and later.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            val widgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
            // A widget with no saved configuration is rendered from a freshly built default,
            // serialized to JSON and parsed back, so both paths go through fromJson.
            val json = (prefs[PreferenceKeys.widgetConfig]
                ?: WidgetConfiguration.createDefault(widgetId).toJson()) as String
            val config = WidgetConfiguration.fromJson(json)
            // Until setup is complete the widget shows a placeholder naming the config activity
            // and skips all device queries and click wiring below.
            if (!config.isConfigurationComplete) {
                WidgetNotConfigured(BaseControlCenterConfigActivity::class.java.name)
                return@provideContent
            }

            // Read only so that a timestamp change recomposes the widget
            prefs[PreferenceKeys.timestamp] ?: 0L
            // valueOf throws for any stored string that is not a ThemeMode2 entry name; "Auto" is
            // used only when no theme is stored at all.
            val themeMode =
                ThemeMode2.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val toggleType = ControlCenterItem.fromKey(config.controlsToggleType)

            // The stored primary colour fills the circle of an active control, and contrastColor
            // gives the icon tint drawn on top of it.
            val primaryColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()

            val maxSize = LocalSize.current
            // The circle uses the shorter side, so a 120dp by 80dp widget draws an 80dp circle.
            val minSize = min(maxSize.width, maxSize.height)
            // Icon edge: the circle's inscribed square, scaled back by sqrt(2)
            val cornerPadding = (sqrt(2f) / 2f * minSize) / sqrt(2f)

            val activeBg = primaryColor
            val activeTint = primaryColor.contrastColor()
            val inactiveBg = themeMode.backgroundColor(context, config.resolveDarkModeStyle())
            val inactiveTint = themeMode.textColor(context)


            val isActive: Boolean

            val iconColors: Pair<Color, Color>

            // Every branch must assign iconColors because it is a val, so each ControlCenterItem
            // value needs its own branch here; first is the circle colour, second the icon tint.
            when (toggleType) {
                ControlCenterItem.HOTSPOT -> {
                    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // getWifiApState is not public API, so it is called by reflection
                    val getWifiApStateMethod = wifiManager.javaClass.getMethod("getWifiApState")
                    getWifiApStateMethod.setAccessible(true)
                    val state = getWifiApStateMethod.invoke(wifiManager)
                    println(state)
                    // Any result other than an integer equal to 13, including null or a
                    // non-numeric value, is shown as off.
                    val wifiApState = if (state?.toString()?.toIntOrNull() == 13) {
                        WifiApState.ON
                    } else {
                        WifiApState.OFF
                    }

                    isActive = wifiApState == WifiApState.ON
                    iconColors = if (isActive) {
                        Pair(activeBg, activeTint)
                    } else {
                        Pair(inactiveBg, inactiveTint)
                    }
                }

                ControlCenterItem.WIFI -> {
                    val wifiEnabled: Boolean = isWifiEnabled(context)
                    iconColors = if (wifiEnabled) {
                        Pair(activeBg, activeTint)
                    } else {
                        Pair(inactiveBg, inactiveTint)
                    }
                }

                ControlCenterItem.BLUETOOTH -> {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    // A device with no Bluetooth adapter gets null here and is drawn as off.
                    val bluetoothEnabled = if (bluetoothAdapter != null) bluetoothAdapter.isEnabled else false
                    iconColors = if (bluetoothEnabled) {
                        Pair(activeBg, activeTint)
                    } else {
                        Pair(inactiveBg, inactiveTint)
                    }
                }

                ControlCenterItem.DND -> {
                    val dndEnabled = isDndActive(context)
                    iconColors = if (dndEnabled) {
                        Pair(activeBg, activeTint)
                    } else {
                        Pair(inactiveBg, inactiveTint)
                    }
                }

                ControlCenterItem.SOUND_MODE -> {
                    val ringerMode = getRingerMode(context)
                    // Silent is the highlighted state; vibrate keeps the inactive circle but tints
                    // the icon with the primary colour, a mixed look shared with any unrecognised
                    // ringer mode, and normal is fully inactive.
                    iconColors = when (ringerMode) {
                        AudioManager.RINGER_MODE_SILENT -> {
                            Pair(activeBg, activeTint)
                        }

                        AudioManager.RINGER_MODE_VIBRATE -> {
                            Pair(inactiveBg, activeBg)
                        }

                        AudioManager.RINGER_MODE_NORMAL -> {
                            Pair(inactiveBg, inactiveTint)
                        }

                        else -> Pair(inactiveBg, activeBg)
                    }
                }
            }

            val onClick: Action

            // Hotspot, Wi-Fi, DND and sound mode run callback classes inside the app process,
            // while Bluetooth goes through a broadcast to BluetoothToggleReceiver; each branch
            // assigns the val, so every item needs a case.
            when (toggleType) {
                ControlCenterItem.HOTSPOT -> {
                    onClick = actionRunCallback(
                        OpenHotspotSettingsAction::class.java,
                        actionParametersOf()
                    )
                }

                ControlCenterItem.WIFI -> {
                    onClick = actionRunCallback(
                        OpenWiFiSettingsAction::class.java,
                        actionParametersOf()
                    )
                }

                ControlCenterItem.BLUETOOTH -> {
                    onClick = actionSendBroadcast<BluetoothToggleReceiver>()
                }

                ControlCenterItem.DND -> {
                    onClick = actionRunCallback(
                        ToggleDndModeAction::class.java,
                        actionParametersOf()
                    )
                }

                ControlCenterItem.SOUND_MODE -> {
                    onClick = actionRunCallback(
                        ToggleSoundModeAction::class.java,
                        actionParametersOf()
                    )
                }
            }

            // The whole square is clickable, and the circle drawable is recoloured with
            // iconColors.first instead of using separate drawables per state.
            Box(
                contentAlignment = Alignment.Center,
                modifier = GlanceModifier
                    .size(minSize)
                    .background(
                        imageProvider = ImageProvider(R.drawable.background_circle_widget),
                        colorFilter = ColorFilter.tint(ColorProvider(iconColors.first))
                    )
                    .clickable(onClick)
            ) {
                val iconRes = when (toggleType) {
                    ControlCenterItem.SOUND_MODE -> {
                        // The ringer mode is read again here rather than reused from the colour
                        // step, and an unrecognised mode shows the same bell_off icon as silent.
                        when (getRingerMode(context)) {
                            AudioManager.RINGER_MODE_SILENT -> R.drawable.bell_off
                            AudioManager.RINGER_MODE_VIBRATE -> R.drawable.sound_vibrate
                            AudioManager.RINGER_MODE_NORMAL -> R.drawable.sound_on
                            else -> R.drawable.bell_off
                        }
                    }

                    else -> {
                        toggleType.iconRes()
                    }
                }

                // A null content description leaves the icon without spoken text for accessibility
                // services, and its size is the half-circle value from cornerPadding.
                Image(
                    provider = ImageProvider(iconRes),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .size(cornerPadding),
                    colorFilter = ColorFilter.tint(ColorProvider(iconColors.second))
                )
            }
        }
    }
}
