/*
 * Checks that the single-toggle and vertical-slider control widgets draw the icon for the current
 * ringer mode, and that a tap on the toggle changes the mode. Both widgets are bound to the shadow
 * AppWidgetManager with a saved sound-mode configuration. The test then sets the ringer mode and
 * hands SoundModeReceiver the ringer-change broadcast itself. It polls the hosted views until the
 * expected drawable resource shows. WorkManager must be initialized with a synchronous executor
 * before any widget work is enqueued, which is why it is set up first.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.core.intents.ToggleSoundModeAction
import com.talvarex.dev.somethingwidgets.core.receivers.SoundModeReceiver
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.controls.single.ControlCenterSingleReceiver
import com.talvarex.dev.somethingwidgets.widgets.controls.slider.vertical.ControlCenterSliderVerticalReceiver
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Before
import stubs.billing.StubBillingClient
import com.talvarex.dev.somethingwidgets.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(
    application = SomethingApp::class,
)
class ControlCenterWidgetsTest {

    /**
     * Runs before each test, so every test starts with the stub billing client installed.
     */
    @Before
    fun store() = StubBillingClient.install()

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    /**
     * Walks the view tree depth first and collects the resource id each ImageView's drawable was
     * created from, as Robolectric's drawable shadow records it. An ImageView with no drawable, or
     * any other non-group view, adds nothing. A group holding one image built from sound_on and
     * one empty image yields [sound_on].
     */
    private fun icons(view: View?): List<Int> = when (view) {
        is ImageView -> listOfNotNull(view.drawable?.let { shadowOf(it).createdFromResId })
        is ViewGroup -> (0 until view.childCount).flatMap { icons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ringerWidgetsShowTheRingerModeAndATapMovesItOn() = runBlocking {
        // With the synchronous executor, work the widgets enqueue runs on the calling thread
        // instead of a background pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Starting from normal fixes what the first check expects (sound_on) and what one toggle
        // step leads to (vibrate).
        audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
        // The toggle is exercised with notification-policy access already granted on the shadow
        // NotificationManager.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        val store = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).widgetConfigurationStore()
        val host = shadowOf(AppWidgetManager.getInstance(app))
        // Two widget ids, one per receiver. Both get the same sound-mode configuration, so both
        // must follow the same ringer mode.
        val widgets = mapOf(60 to ControlCenterSingleReceiver::class.java, 61 to ControlCenterSliderVerticalReceiver::class.java)
        widgets.forEach { (id, receiver) ->
            // What the configure screens save: the single widget set to the sound-mode toggle.
            store.saveConfiguration(
                WidgetConfiguration.createDefault(id).copy(isConfigurationComplete = true, controlsToggleType = "SOUND_MODE")
            )
            // The provider must be installed and the id bound before getViewFor can return a
            // rendered view for that id.
            val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
            host.addInstalledProvider(provider)
            host.addBoundWidget(id, provider)
        }
        val ringerChanged = Intent(AudioManager.RINGER_MODE_CHANGED_ACTION)
        // The receiver is called directly with the ringer-change intent, in place of a system
        // broadcast.
        SoundModeReceiver().onReceive(app, ringerChanged)
        // Each widget is checked separately, and its id is in the failure message. waitFor repeats
        // the check until it holds and returns whether it did.
        widgets.keys.forEach { id -> assertTrue("widget $id", waitFor { R.drawable.sound_on in icons(host.getViewFor(id)) }) }

        // A tap on the single toggle: normal becomes vibrate, and the system's broadcast redraws.
        ToggleSoundModeAction().onAction(app, GlanceAppWidgetManager(app).getGlanceIdBy(60), actionParametersOf())
        // The ringer-change broadcast is sent again after the toggle, because the redraw comes
        // from this receiver and not from the action itself.
        SoundModeReceiver().onReceive(app, ringerChanged)
        widgets.keys.forEach { id -> assertTrue("widget $id", waitFor { R.drawable.sound_vibrate in icons(host.getViewFor(id)) }) }
    }
}
