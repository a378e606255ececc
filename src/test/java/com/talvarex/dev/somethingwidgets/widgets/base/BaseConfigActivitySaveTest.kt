/*
 * Runs the configure screens against the real database and the shadow widget host. The first test
 * follows the counter's pin flow: it sets a name and a dark theme, sees Add refused without a
 * date, sets a date, and adds. It then checks the activity result, the stored row and the placed
 * widget's colours and texts. The second test updates an unconfigured control-center widget, taps
 * its one button and expects that widget's configure screen. Both tests poll through idleUntil,
 * and the view helpers walk the host's view tree.
 */
package com.talvarex.dev.somethingwidgets.widgets.base

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.graphics.toArgb
import androidx.core.os.bundleOf
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.glance.ThemeMode2
import app.widgets.base.SaveWidgetThemeAction
import com.google.firebase.FirebaseApp
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.data.config.WidgetConfigDatabase
import com.talvarex.dev.somethingwidgets.deliver
import com.talvarex.dev.somethingwidgets.giveSize
import com.talvarex.dev.somethingwidgets.installProviders
import com.talvarex.dev.somethingwidgets.shownTexts
import com.talvarex.dev.somethingwidgets.TextCanvas
import com.talvarex.dev.somethingwidgets.widgets.controls.BaseControlCenterConfigActivity
import com.talvarex.dev.somethingwidgets.widgets.controls.single.ControlCenterSingleReceiver
import com.talvarex.dev.somethingwidgets.widgets.counter.CounterConfigActivity
import com.talvarex.dev.somethingwidgets.widgets.counter.text.CounterTextReceiver
import counter.widget.support.NameResultHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.billing.StubBillingClient

@RunWith(RobolectricTestRunner::class)
@Config(application = SomethingApp::class, shadows = [TextCanvas::class])
class BaseConfigActivitySaveTest {

    /**
     * Read on each access, so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    @Before
    fun start() {
        // Firebase is initialized before any activity is built.
        FirebaseApp.initializeApp(app)
        StubBillingClient.install()
        // The settings rows' infinite highlight animation would keep the paused looper busy.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // WorkManager runs enqueued work synchronously on the executor given here.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Registers the app's widget providers with the shadow host.
        app.installProviders()
    }

    /**
     * Binds the id to the given receiver's provider, as a launcher does before opening a configure
     * screen.
     */
    private fun bind(id: Int, receiver: Class<*>) {
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        shadowOf(manager).addInstalledProvider(provider)
        shadowOf(manager).addBoundWidget(id, provider)
    }

    /**
     * Up to 500 rounds. Each round that isn't done advances the main looper clock 50 ms and sleeps
     * 20 ms for background work, so the wait covers at most 25 s of looper time. It never fails by
     * itself; the caller's assertion does that.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(500) {
        if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
    }

    /**
     * Collects every colour applied to an image in the tree, whether as a tint list default or as
     * a PorterDuff colour filter.
     */
    private fun tints(view: View?): List<Int> = when (view) {
        is ImageView -> listOfNotNull(view.imageTintList?.defaultColor, (view.colorFilter as? PorterDuffColorFilter)?.let {
            // The filter's colour is read by reflection through getColor.
            PorterDuffColorFilter::class.java.getMethod("getColor").invoke(it) as Int
        })
        is ViewGroup -> (0 until view.childCount).flatMap { tints(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A view that has a click listener is taken, and its children are not searched.
     */
    private fun clickables(view: View?): List<View> = when {
        view == null -> emptyList()
        view.hasOnClickListeners() -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun addSavesTheSettingsAndThePlacedWidgetShowsThem() {
        // Id 43 is bound to the counter text receiver.
        val id = 43
        bind(id, CounterTextReceiver::class.java)
        // Gives the widget a size on the host so it can be laid out.
        manager.giveSize(id)
        // On a device the update the screen sends on Add reaches the receiver it names alone.
        shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE) }
            .map { it.broadcastReceiver }.filter { it !is CounterTextReceiver }.distinct().forEach { app.unregisterReceiver(it) }
        // The pin flow: the launcher binds the widget, then opens its configure screen with the id.
        val intent = Intent(app, CounterConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // setup() takes the activity through create, start and resume, with the widget id in its
        // intent.
        val activity = Robolectric.buildActivity(CounterConfigActivity::class.java, intent).setup().get()
        // The view model whose state the checks below poll.
        val model = activity.baseViewModel

        // Hands the screen a name result, as the name picker would; the counter name then reaches
        // the state asynchronously.
        NameResultHandler(activity)(bundleOf("name" to "Trip"))
        idleUntil { model.configState.value.counterName == "Trip" }
        // The theme action suspends, so it is run blocking and finishes before Add is pressed.
        runBlocking { SaveWidgetThemeAction(ThemeMode2.Dark, model)() }
        // A counter without a date can't be added.
        activity.onAddWidgetPressed()
        // Runs whatever the refused Add posted, so the assertion below sees its result.
        shadowOf(Looper.getMainLooper()).idle()
        // Still open: without a date the counter was not added.
        assertFalse(activity.isFinishing)
        // The date is set ten days ahead, 10 × 86,400,000 ms from now.
        model.configState.value = model.configState.value.copy(counterDate = System.currentTimeMillis() + 10 * 86_400_000L)
        // Once a date is set the test waits for dialogVisible, and only then presses Add again.
        idleUntil { model.dialogVisible.value }
        activity.onAddWidgetPressed()
        // Finishing marks a successful Add.
        idleUntil { activity.isFinishing }

        // Result OK tells the launcher to keep the pinned widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Reads the row straight from the database; the !! fails the test if Add saved nothing.
        val saved = runBlocking { WidgetConfigDatabase.getDatabase(app).getWidgetConfigDao().findByWidgetId(id) }!!
        // Add must store the configuration marked complete.
        assertTrue(saved.isConfigurationComplete)
        // Name and theme are compared as one pair, so a failure shows both.
        assertEquals("Trip" to "Dark", saved.counterName to saved.themeName)
        // The widget, updated on Add, shows the saved dark theme.
        val dark = ThemeMode2.Dark.backgroundColor(app, saved.resolveDarkModeStyle()).toArgb()
        // Waits until the widget, redrawn after Add, shows the dark background colour that the
        // saved style resolves to.
        idleUntil { dark in tints(shadowOf(manager).getViewFor(id)) }
        // The message lists the colours found, in case the dark one is missing.
        assertTrue(tints(shadowOf(manager).getViewFor(id)).toString(), dark in tints(shadowOf(manager).getViewFor(id)))
        // ... and the saved counter: ten days until the trip.
        assertEquals(listOf("10d", "UNTIL", "Trip"), shadowOf(manager).getViewFor(id).shownTexts())
    }

    @Test
    fun anUnconfiguredWidgetShowsTheSetupTileThatOpensItsConfigScreen() {
        // Id 44 is bound to a control-center receiver, and no configuration is saved for it.
        val id = 44
        bind(id, ControlCenterSingleReceiver::class.java)
        manager.giveSize(id)
        // An explicit update to that receiver alone draws the setup tile.
        app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, ControlCenterSingleReceiver::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // The tile's red background and its one tappable "set up" box.
        idleUntil { 0xFFD41922.toInt() in tints(shadowOf(manager).getViewFor(id)) }
        // single() fails unless exactly one view in the tile takes clicks.
        clickables(shadowOf(manager).getViewFor(id)).single().performClick()
        // Peeking leaves the start in place for the read below.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        // Consumes the recorded start.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BaseControlCenterConfigActivity::class.java.name, started.component?.className)
        // The started screen must carry this widget's id; 0 is the default if it is missing.
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
