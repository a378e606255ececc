/*
 * Places the battery widgets on the shadow host and checks their drawing and stored state. A
 * sticky battery intent gives the reading the widgets draw on their first update. A later reading
 * passed to BatteryStateReceiver must reach each widget's Glance state. Two tests capture text
 * with the TextCanvas shadow: one sizes the text-arc widget from its provider's own minimum, and
 * one counts images as the circle widget's charging state changes.
 */
package com.talvarex.dev.somethingwidgets.widgets.battery

import com.talvarex.dev.somethingwidgets.deliver
import com.talvarex.dev.somethingwidgets.giveSize
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.BatteryManager
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.TextCanvas
import com.talvarex.dev.somethingwidgets.shownTexts
import com.talvarex.dev.somethingwidgets.core.receivers.BatteryStateReceiver
import com.talvarex.dev.somethingwidgets.widgets.battery.circleprogress.BatteryCircleProgressReceiver
import com.talvarex.dev.somethingwidgets.widgets.battery.device.BatteryDeviceReceiver
import com.talvarex.dev.somethingwidgets.widgets.battery.glow.TormeNixProgressReceiver
import com.talvarex.dev.somethingwidgets.widgets.battery.smallprogressbar.BatterySmallProgressbarReceiver
import com.talvarex.dev.somethingwidgets.widgets.battery.textarc.BatteryTextArcReceiver
import com.talvarex.dev.somethingwidgets.widgets.battery.verticaldots.BatteryVerticalDotsReceiver
import com.talvarex.dev.somethingwidgets.widgets.battery.withdeviceicon.BatteryWithDeviceIconReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.xmlpull.v1.XmlPullParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Before
import stubs.billing.StubBillingClient
import com.talvarex.dev.somethingwidgets.waitFor

/**
 * SomethingApp runs as the application; two tests also add the TextCanvas shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = SomethingApp::class,
)
/**
 * Each test fixes its own reading, so no test depends on another's.
 */
class BatteryWidgetsTest {

    /**
     * Runs before each test, so no widget reaches real billing.
     */
    @Before
    fun store() = StubBillingClient.install()

    /**
     * Cast so that the shared extensions such as deliver can be used.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    /**
     * The list order fixes the ids in the first test: index i gets id 40 + i, from the circle
     * widget at 40 to the device-icon widget at 46.
     */
    private val receivers = listOf(
        BatteryCircleProgressReceiver::class.java, BatteryDeviceReceiver::class.java,
        TormeNixProgressReceiver::class.java, BatterySmallProgressbarReceiver::class.java,
        BatteryTextArcReceiver::class.java, BatteryVerticalDotsReceiver::class.java,
        BatteryWithDeviceIconReceiver::class.java,
    )

    /**
     * The scale is fixed at 100, so the level is the percentage: level 42 is 42%.
     */
    private fun battery(level: Int, status: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, status)

    /**
     * Every ImageView in the tree, depth first.
     */
    private fun imageViews(view: View?): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { imageViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Counts ImageViews the way imageViews finds them, without building a list.
     */
    private fun images(view: View?): Int = when (view) {
        is ImageView -> 1
        is ViewGroup -> (0 until view.childCount).sumOf { images(view.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun eachWidgetDrawsTheStickyBatteryAndTheBatteryBroadcastReachesAllSeven() = runBlocking {
        // Work the widgets enqueue runs synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Sticky, so it is still there when each widget reads the battery state on its first
        // update.
        app.sendStickyBroadcast(battery(42, BatteryManager.BATTERY_STATUS_CHARGING))
        val host = shadowOf(AppWidgetManager.getInstance(app))
        // For each receiver, the test installs its provider, binds id 40 + i, sizes it, sends it
        // an update, and returns the id.
        val ids = receivers.mapIndexed { i, receiver ->
            val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
            host.addInstalledProvider(provider)
            host.addBoundWidget(40 + i, provider)
            // Without a size the host has nothing to lay the widget out in.
            AppWidgetManager.getInstance(app).giveSize(40 + i)
            // An explicit update to this one receiver for this one id.
            app.deliver(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, receiver)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(40 + i))
            )
            // The id is returned into ids for the checks below.
            40 + i
        }
        // Every widget is drawn from images (bitmaps of its text and gauges), none is an error view.
        ids.forEach { id -> assertTrue("widget $id", waitFor { images(host.getViewFor(id)) > 0 }) }

        // The runtime receiver that the supervisor service registers gets a new reading.
        BatteryStateReceiver().onReceive(app, battery(77, BatteryManager.BATTERY_STATUS_DISCHARGING))
        // For each widget, the test waits on its Glance state rather than on its view.
        ids.forEach { id ->
            val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(id)
            // Polls until the widget's stored percentage is 77, which is the receiver's reading.
            assertTrue("widget $id", waitFor {
                // getAppWidgetState is suspending, so each poll reads it through runBlocking.
                runBlocking { getAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId) }[PreferenceKeys.batteryPercentage] == 77
            })
            // The dots widget keeps no charging state; the others now hold "not charging".
            val prefs = getAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId)
            // Either false or absent passes; absent covers a widget that keeps no charging key.
            assertTrue(prefs[PreferenceKeys.isBatteryCharging] != true)
        }
    }

    @Test
    @Config(shadows = [TextCanvas::class])
    fun theTextArcWidgetAtTheSizeItsProviderGivesShowsThePercentage() {
        // Synchronous WorkManager again, set up per test.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Discharging at 42%, which is the percentage the arc widget must show.
        app.sendStickyBroadcast(battery(42, BatteryManager.BATTERY_STATUS_DISCHARGING))
        val component = ComponentName(app, BatteryTextArcReceiver::class.java)
        // The size a launcher gives the widget: its provider info's minimum.
        val size = app.packageManager.getReceiverInfo(component, PackageManager.GET_META_DATA)
            .loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
            .let { while (it.next() != XmlPullParser.START_TAG) Unit; app.resources.obtainAttributes(Xml.asAttributeSet(it), intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight)) }
            .let { (0..1).map { i -> (it.getDimension(i, 0f) / app.resources.displayMetrics.density).toInt() } }
        // The size is read from the provider XML before binding: minWidth and minHeight, divided
        // by density to give dp. At density 2.0, a 220 px minimum would give 110 dp.
        val host = shadowOf(AppWidgetManager.getInstance(app))
        host.addInstalledProvider(AppWidgetProviderInfo().apply { provider = component })
        // Bound as id 47, with a new info object for the same component.
        host.addBoundWidget(47, AppWidgetProviderInfo().apply { provider = component })
        // The widget gets exactly the computed minimum width and height.
        AppWidgetManager.getInstance(app).giveSize(47, size[0], size[1])
        // Targeting by setComponent has the same effect as the receiver-class constructor used
        // elsewhere.
        app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(47)))

        // The message shows the computed size when the text never appears.
        assertTrue("$size", waitFor { "42%" in host.getViewFor(47).shownTexts() })
        // Beside the gauge the percentage gets a line wider than it is tall (a box of negative width leaves it 1 px).
        val line = (imageViews(host.getViewFor(47)).single { "42%" in it.shownTexts() }.drawable as BitmapDrawable).bitmap
        // The message shows the bitmap's size on failure.
        assertTrue("${line.width}x${line.height}", line.width > line.height)
    }

    @Test
    @Config(shadows = [TextCanvas::class])
    fun theCircleProgressWidgetDropsTheLightningWhenItsTextSaysDischarging() {
        // Synchronous WorkManager for this test's updates.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Starts out charging at 42%, so the lightning is drawn.
        app.sendStickyBroadcast(battery(42, BatteryManager.BATTERY_STATUS_CHARGING))
        val host = shadowOf(AppWidgetManager.getInstance(app))
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, BatteryCircleProgressReceiver::class.java) }
        host.addInstalledProvider(provider)
        host.addBoundWidget(48, provider)
        // Id 48 gets a size so the widget can be drawn.
        AppWidgetManager.getInstance(app).giveSize(48)
        app.deliver(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, BatteryCircleProgressReceiver::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(48))
        )
        // The match is against whole shown texts, so "charging" does not match "discharging".
        assertTrue(waitFor { "charging" in host.getViewFor(48).shownTexts() })
        // Background, the two texts, the gauge and the lightning.
        val charging = images(host.getViewFor(48))

        // The runtime receiver gets the reading of the unplugged battery.
        BatteryStateReceiver().onReceive(app, battery(42, BatteryManager.BATTERY_STATUS_DISCHARGING))
        // The same 42% level, now discharging, must replace the text.
        assertTrue(waitFor { "discharging" in host.getViewFor(48).shownTexts() })
        // Exactly one image fewer: the lightning is gone and the rest stay.
        assertEquals(charging - 1, images(host.getViewFor(48)))
    }
}
