/*
 * Robolectric test that puts five control widgets on the shadow host and checks that each shows
 * the device's state and that a tap changes it. It first fixes the starting state: Wi-Fi on,
 * Bluetooth off, no Do Not Disturb, ringer normal, and a sticky battery broadcast of 42 of 100.
 * Each widget gets a completed configuration and is bound, sized and sent an update, and the
 * refresh calls then draw them. tints reads colours from the host views so that shown can tell
 * which clickables are in the primary colour. After each tap, the test makes the device change
 * where a settings screen would, calls the matching state receiver by hand, and expects every
 * toggle flipped.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.core.receivers.BluetoothStateReceiver
import com.talvarex.dev.somethingwidgets.core.receivers.DndModeReceiver
import com.talvarex.dev.somethingwidgets.core.receivers.SoundModeReceiver
import com.talvarex.dev.somethingwidgets.core.receivers.WiFiStateReceiver
import com.talvarex.dev.somethingwidgets.clickables
import com.talvarex.dev.somethingwidgets.deliver
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.giveSize
import com.talvarex.dev.somethingwidgets.TextCanvas
import com.talvarex.dev.somethingwidgets.shownTexts
import com.talvarex.dev.somethingwidgets.widgets.controls.grid.ControlCenterGridReceiver
import com.talvarex.dev.somethingwidgets.widgets.controls.single.ControlCenterSingleReceiver
import com.talvarex.dev.somethingwidgets.widgets.controls.slider.horizontal.ControlCenterSliderHorizontalReceiver
import com.talvarex.dev.somethingwidgets.widgets.controls.slider.horizontal.ControlCenterSliderHorizontalWidget
import controls.ContactSectionFactory
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.billing.StubBillingClient
import com.talvarex.dev.somethingwidgets.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = SomethingApp::class, shadows = [TextCanvas::class])
class ControlCenterStatesTest {

    /**
     * Installs the billing stub before each test.
     */
    @Before
    fun store() = StubBillingClient.install()

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    /**
     * Collects, depth-first, each ImageView's tint list default colour and its PorterDuff filter
     * colour, the latter read by reflection. Views of other kinds, and a null view, add nothing.
     */
    private fun tints(view: View?): List<Int> = when (view) {
        is ImageView -> listOfNotNull(view.imageTintList?.defaultColor,
            (view.colorFilter as? PorterDuffColorFilter)?.let { PorterDuffColorFilter::class.java.getMethod("getColor").invoke(it) as Int })
        is ViewGroup -> (0 until view.childCount).flatMap { tints(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eachControlShowsTheDeviceStateAndATapChangesIt() = runBlocking {
        // A synchronous executor runs work requested by the widgets on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Policy access lets the app change the interruption filter when tapped.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        @Suppress("DEPRECATION") app.getSystemService(WifiManager::class.java)!!.setWifiEnabled(true)
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        shadowOf(bluetooth).setEnabled(false)
        app.getSystemService(AudioManager::class.java)!!.ringerMode = AudioManager.RINGER_MODE_NORMAL
        // Sticky, so a receiver registered later for battery changes gets it at once; 42 of 100 is
        // checked below as 42%.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100))

        val store = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).widgetConfigurationStore()
        val host = shadowOf(AppWidgetManager.getInstance(app))
        // Ids 80 to 84: three single toggles, one grid and one horizontal slider.
        val widgets = mapOf(
            80 to ControlCenterSingleReceiver::class.java, 81 to ControlCenterSingleReceiver::class.java,
            82 to ControlCenterSingleReceiver::class.java, 83 to ControlCenterGridReceiver::class.java,
            84 to ControlCenterSliderHorizontalReceiver::class.java,
        )
        // Ids missing here, the grid 83 and the slider 84, get SOUND_MODE.
        val toggles = mapOf(80 to "WIFI", 81 to "BLUETOOTH", 82 to "DND")
        // The configuration is saved before the update reaches the receiver, so the first draw
        // finds it complete.
        widgets.forEach { (id, receiver) ->
            store.saveConfiguration(WidgetConfiguration.createDefault(id).copy(isConfigurationComplete = true, controlsToggleType = toggles[id] ?: "SOUND_MODE"))
            val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
            host.addInstalledProvider(provider)
            host.addBoundWidget(id, provider)
            AppWidgetManager.getInstance(app).giveSize(id)
            app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        }
        // What the configure screens' add and the state receivers run.
        ContactSectionFactory.refreshWidgets(app)
        // Redraws the slider widgets alongside the refresh above.
        ControlCenterSliderHorizontalWidget.update(app)
        // Per widget, which of its buttons are drawn in the primary colour (switched on).
        fun shown(): Map<Int, List<Boolean>> = widgets.keys.associateWith { id ->
            host.getViewFor(id).clickables().map { 0xFFD71921.toInt() in tints(it) }
        }
        // The expected flags per widget, one per clickable in order: with Wi-Fi on, 80 is lit,
        // while 81 (Bluetooth) and 82 (DND) are not.
        val before = mapOf(80 to listOf(true), 81 to listOf(false), 82 to listOf(false),
            83 to listOf(true, false, false, false), 84 to listOf(false, false, true))
        // waitFor polls until the pattern matches; the assertion then reports the actual pattern
        // if it never did.
        waitFor { shown() == before }
        assertEquals(before, shown())
        // The grid shows the battery level from the sticky broadcast.
        assertTrue("42%" in host.getViewFor(83).shownTexts())

        // Taps: Wi-Fi and Bluetooth open their settings, where the user switches them; DND and the ringer change at once.
        fun tap(id: Int, button: Int = 0) = host.getViewFor(id).clickables()[button].performClick()
        tap(80)
        // peek leaves the started activity in place, and the next line takes it off, so later
        // checks see only newer activities.
        waitFor { shadowOf(app).peekNextStartedActivity()?.action == Settings.ACTION_WIFI_SETTINGS }
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).nextStartedActivity?.action)
        // Switches Wi-Fi off as the user would in settings, then calls the receiver as the system
        // broadcast would.
        @Suppress("DEPRECATION") app.getSystemService(WifiManager::class.java)!!.setWifiEnabled(false)
        WiFiStateReceiver().onReceive(app, Intent(WifiManager.WIFI_STATE_CHANGED_ACTION))
        tap(81)
        waitFor { shadowOf(app).peekNextStartedActivity()?.action == Settings.ACTION_BLUETOOTH_SETTINGS }
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).nextStartedActivity?.action)
        // The same for Bluetooth: turned on, then its receiver is called by hand.
        shadowOf(bluetooth).setEnabled(true)
        BluetoothStateReceiver().onReceive(app, Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        tap(82)
        // DND changes at once. The test waits until the filter is no longer ALL, then tells the
        // DND receiver.
        waitFor { notifications.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL }
        DndModeReceiver().onReceive(app, Intent(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED))
        // The slider's first button sets the ringer to silent.
        tap(84, 0)
        waitFor { app.getSystemService(AudioManager::class.java)!!.ringerMode == AudioManager.RINGER_MODE_SILENT }
        SoundModeReceiver().onReceive(app, Intent(AudioManager.RINGER_MODE_CHANGED_ACTION))

        // Every toggle flipped: 80 is off, and 81 and 82 are on. In the grid, the first flag is
        // now off and the second on, and in the slider the first button is now the lit one.
        val after = mapOf(80 to listOf(false), 81 to listOf(true), 82 to listOf(true),
            83 to listOf(false, true, false, false), 84 to listOf(true, false, false))
        waitFor { shown() == after }
        assertEquals(after, shown())
    }
}
