package com.talvarex.dev.somethingwidgets.widgets.media

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Looper
import android.provider.Settings
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService
import com.talvarex.dev.somethingwidgets.widgets.media.small.SmallMediaReceiver
import com.talvarex.dev.somethingwidgets.widgets.media.small.SmallMediaWidget
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Before
import stubs.billing.StubBillingClient

@RunWith(RobolectricTestRunner::class)
@Config(
    application = SomethingApp::class,
)
class MediaWidgetTest {

    @Before
    fun store() = StubBillingClient.install()

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    @Test
    fun aMediaSessionUpdateReachesTheSmallMediaWidget() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        Settings.Secure.putString(
            app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, MediaTrackingService::class.java).flattenToString()
        )
        val widgetId = 41
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, SmallMediaReceiver::class.java) }
        val host = shadowOf(AppWidgetManager.getInstance(app))
        host.addInstalledProvider(provider)
        host.addBoundWidget(widgetId, provider)

        // What saving the configure screen does.
        SmallMediaWidget.updateAllWidgets(app)

        // A player's session, as the notification listener gets it.
        val controller = MediaController(app, MediaSession(app, "player").sessionToken)
        shadowOf(controller).setMetadata(
            MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band")
                .build()
        )
        shadowOf(controller).setPlaybackState(
            PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build()
        )
        Robolectric.setupService(MediaTrackingService::class.java).attachController(controller)

        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(widgetId)
        var prefs: Preferences? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            prefs = getAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId)
            if (prefs!![PreferenceKeys.title] != null && host.getViewFor(widgetId) != null) break
        }
        assertEquals("Song", prefs!![PreferenceKeys.title])
        assertEquals("Band", prefs!![PreferenceKeys.artist])
        assertEquals(true, prefs!![PreferenceKeys.isPlaying])
        assertNotNull(host.getViewFor(widgetId))
    }
}
