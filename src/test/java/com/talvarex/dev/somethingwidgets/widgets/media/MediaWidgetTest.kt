/*
 * Checks the four media widgets against a live media session and checks that their button actions
 * reach it. Native graphics mode makes bitmaps hold real pixels. Each widget is placed on ids 41
 * to 44 and MediaTrackingService is enabled as a notification listener. A MediaController built
 * over a dynamic proxy records every binder call it makes and is attached to the service. The test
 * then checks each widget for the current track's cover or rendered title, switches tracks, and
 * runs the play/pause and next actions. Placement must come before the controller is attached so
 * each widget already has a view to redraw.
 */
package com.talvarex.dev.somethingwidgets.widgets.media

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadata
import android.media.session.ISessionController
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.glance.common.TextLayoutCache
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService
import com.talvarex.dev.somethingwidgets.deliver
import com.talvarex.dev.somethingwidgets.giveSize
import com.talvarex.dev.somethingwidgets.widgets.media.circle.CircleMediaReceiver
import com.talvarex.dev.somethingwidgets.widgets.media.small.MediaControlCallback
import com.talvarex.dev.somethingwidgets.widgets.media.small.SmallMediaReceiver
import com.talvarex.dev.somethingwidgets.widgets.media.wide.fadedart.WideFadedArtMediaReceiver
import com.talvarex.dev.somethingwidgets.widgets.media.wide.minimal_art.WideMinimalArtMediaReceiver
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.billing.StubBillingClient
import com.talvarex.dev.somethingwidgets.waitFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = SomethingApp::class,
)
class MediaWidgetTest {

    @Before
    fun store() = StubBillingClient.install()

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp
    /**
     * Re-fetched on each access, so it always wraps the current application's AppWidgetManager.
     */
    private val host get() = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * The list order fixes the ids: index i is placed on 41 + i, so the circle widget is 42 and
     * the last two are the wide ones.
     */
    private val receivers = listOf(
        SmallMediaReceiver::class.java, CircleMediaReceiver::class.java,
        WideFadedArtMediaReceiver::class.java, WideMinimalArtMediaReceiver::class.java,
    )

    /**
     * Flattens the tree in pre-order: the view itself, then each child's subtree. A null view
     * gives an empty list.
     */
    private fun views(view: View?): List<View> =
        listOfNotNull(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * A 64×64 cover filled with a single colour, so any sampled pixel of it has that colour.
     */
    private fun track(title: String, cover: Int) = MediaMetadata.Builder()
        .putString(MediaMetadata.METADATA_KEY_TITLE, title)
        .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band")
        .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, createBitmap(64, 64).apply { eraseColor(cover) })
        .build()

    // The circle shows the track's cover; the others its title, drawn by GlanceTextV2 from its layout cache.
    private fun shows(widgetId: Int, title: String, cover: Int): Boolean {
        val images = views(host.getViewFor(widgetId)).mapNotNull { ((it as? ImageView)?.drawable as? BitmapDrawable)?.bitmap }
        // For the circle, the centre pixel of each image is compared with the cover colour using
        // the sum of per-channel differences, which must stay under 60. A green cover (0,255,0)
        // against a pixel of (10,240,5) gives 10 + 15 + 5 = 30 and passes.
        if (widgetId == 41 + receivers.indexOf(CircleMediaReceiver::class.java)) return images.any { b ->
            val c = b.getPixel(b.width / 2, b.height / 2)
            abs(Color.red(c) - Color.red(cover)) + abs(Color.green(c) - Color.green(cover)) + abs(Color.blue(c) - Color.blue(cover)) < 60
        }
        // Draws each cached layout whose text equals the title into a bitmap of the layout's size.
        // A widget image matches only if it equals one of these pixel for pixel, so size and
        // content must both agree.
        val titles = TextLayoutCache.getInstance().layouts.values.filter { it.text.toString() == title }
            .map { layout -> createBitmap(layout.width, layout.height).applyCanvas { layout.draw(this) } }
        return images.any { b -> titles.any(b::sameAs) }
    }

    // A launcher places the widget: its update broadcast, then, once that is drawn, its size.
    private fun place(receiver: Class<out GlanceAppWidgetReceiver>, widgetId: Int, wide: Boolean) {
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        host.addInstalledProvider(provider)
        host.addBoundWidget(widgetId, provider)
        // Wide widgets get 350×110 and the others 250×250, set before the update broadcast is
        // delivered.
        AppWidgetManager.getInstance(app).giveSize(widgetId, if (wide) 350 else 250, if (wide) 110 else 250)
        app.deliver(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        )
        // The first drawn view must exist before the options-changed broadcast, which carries the
        // options set above.
        waitFor(pauseMs = 30) { host.getViewFor(widgetId) != null }
        app.deliver(
            Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED, null, app, receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, AppWidgetManager.getInstance(app).getAppWidgetOptions(widgetId))
        )
    }

    @Test
    fun eachMediaWidgetShowsTheSessionsCurrentTrackAndTheButtonActionsReachTheSession() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Lists MediaTrackingService's component in the secure setting that records enabled
        // notification listeners.
        Settings.Secure.putString(
            app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, MediaTrackingService::class.java).flattenToString()
        )
        // Places each receiver and keeps its id, giving [41, 42, 43, 44]. Indexes 2 and 3 are
        // wide.
        val ids = receivers.mapIndexed { i, receiver -> place(receiver, 41 + i, wide = i >= 2); 41 + i }

        // A player's session, as the notification listener gets it; its side records the commands it gets.
        val commands = CopyOnWriteArrayList<String>()
        // Records each method name and answers with zero or false for primitive return types. A
        // proxy returning null where a primitive is expected would throw on unboxing, so only
        // other return types get null.
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISessionController::class.java)) { _, method, _ ->
            commands += method.name
            when (method.returnType) {
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as ISessionController
        // The token wraps the proxy under this process's uid, so every call the controller makes
        // goes to the proxy.
        val controller = MediaController(app, MediaSession.Token(android.os.Process.myUid(), session))
        shadowOf(controller).setMetadata(track("Song A", Color.GREEN))
        // Speed 1 at position 0 in the playing state, so play/pause is expected to send pause.
        shadowOf(controller).setPlaybackState(
            PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build()
        )
        Robolectric.setupService(MediaTrackingService::class.java).attachController(controller)
        ids.forEach { id -> assertTrue("widget $id, first track", waitFor(pauseMs = 30) { shows(id, "Song A", Color.GREEN) }) }

        // The player moves on to the next track.
        val next = track("Song B", Color.BLUE)
        shadowOf(controller).setMetadata(next)
        // Calls the controller's registered callbacks with the new metadata, as a player changing
        // tracks would.
        shadowOf(controller).executeOnMetadataChanged(next)
        ids.forEach { id -> assertTrue("widget $id, second track", waitFor(pauseMs = 30) { shows(id, "Song B", Color.BLUE) }) }

        // What the pause and next buttons run when tapped.
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(ids[0])
        // Each action is capped at 5 s so a wait inside it cannot hang the test.
        runBlocking {
            // Each redraws the widget after its command; the redraw is not waited for here.
            withTimeoutOrNull(5_000) { MediaControlCallback().onAction(app, glanceId, actionParametersOf(MediaControlCallback.actionKey to "playpause")) }
            withTimeoutOrNull(5_000) { MediaControlCallback().onAction(app, glanceId, actionParametersOf(MediaControlCallback.actionKey to "next")) }
        }
        // Filters out every recorded call that is not a transport command, then requires exactly
        // pause followed by next.
        assertEquals(listOf("pause", "next"), commands.filter { it in setOf("play", "pause", "next", "previous") })
    }
}
