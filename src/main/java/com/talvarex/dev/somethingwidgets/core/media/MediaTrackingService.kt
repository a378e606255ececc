/*
 * Mirrors the active media session into the home-screen media widgets while the app has
 * notification-listener access. When the listener connects, the first active session's controller
 * is attached and a listener re-attaches whenever the active sessions change. Each metadata or
 * playback change goes through saveAndUpdate, which returns at once and works in a background
 * coroutine. That coroutine caches a scaled cover JPEG under a mutex, then writes the track into
 * the Glance state of four widget classes and redraws them. The controller callback and the
 * sessions listener are kept in fields so they can be unregistered before being replaced.
 */
package com.talvarex.dev.somethingwidgets.core.media

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.service.notification.NotificationListenerService
import androidx.core.graphics.scale
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import app.media.UpdateWidgetsPreferencesBlock
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.talvarex.dev.somethingwidgets.widgets.media.circle.CircleMediaWidget
import com.talvarex.dev.somethingwidgets.widgets.media.small.SmallMediaWidget
import com.talvarex.dev.somethingwidgets.widgets.media.wide.fadedart.WideFadedArtMediaWidget
import com.talvarex.dev.somethingwidgets.widgets.media.wide.minimal_art.WideMinimalArtMediaWidget
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logcat.logcat
import widgets.WidgetStatus

class MediaTrackingService : NotificationListenerService() {

    /**
     * Callback registered on the attached controller; kept so attachController can unregister it
     * when switching sessions.
     */
    private var callback: MediaController.Callback? = null
    /**
     * Serializes updateWidgets so overlapping saveAndUpdate coroutines never delete or write cover
     * files at the same time, and widget updates run one batch at a time.
     */
    private val artworkMutex = Mutex()
    private var sessionsListener: MediaSessionManager.OnActiveSessionsChangedListener? = null
    companion object {
        /**
         * Volatile so an attach on one thread is visible to callbacks and coroutines on others;
         * onPlaybackStateChanged reads the latest metadata from it.
         */
        @Volatile
        var controller: MediaController? = null
    }

    /**
     * The cover is cached once and its file name is shared by all four widget types; with null
     * metadata, bitmapId is null and each updateWidgetType returns without writing.
     */
    private suspend fun updateWidgets(metadata: MediaMetadata?, state: PlaybackState?) = artworkMutex.withLock {
        val bitmapId: String? = metadata?.let { cacheArtwork(it) }
        this.updateWidgetType(metadata, state, bitmapId, SmallMediaWidget::class.java)
        this.updateWidgetType(metadata, state, bitmapId, WideFadedArtMediaWidget::class.java)
        this.updateWidgetType(metadata, state, bitmapId, CircleMediaWidget::class.java)
        this.updateWidgetType(metadata, state, bitmapId, WideMinimalArtMediaWidget::class.java)
    }

    /**
     * Returns the cache file name, or null when there is no key or no usable image; the key is the
     * first present of media id, album art URI, art URI, then title.
     */
    private suspend fun cacheArtwork(metadata: MediaMetadata): String? {
        val bitmapKey = metadata.getString(MediaMetadata.METADATA_KEY_MEDIA_ID)
            ?: metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)
            ?: metadata.getString(MediaMetadata.METADATA_KEY_ART_URI)
            ?: metadata.getText(MediaMetadata.METADATA_KEY_TITLE)?.toString()
            ?: return null

        // The same key gives the same name, so repeated updates for one track reuse the existing
        // file.
        val fileName = "cover_${bitmapKey.hashCode()}.jpg"
        val cacheDir = this.cacheDir
        val file = File(cacheDir, fileName)

        if (file.exists()) {
            logcat { "Bitmap already in cache: $fileName" }
            return fileName
        }

        // Only the current cover is kept in the cache
        cacheDir.listFiles(FileFilter { it.name.startsWith("cover_") })
            ?.forEach { it.delete() }

        // Cover edge: a third of the screen width, clamped to 128..512 dp
        val displayMetrics = this.resources.displayMetrics
        // Example: 1080 px wide at density 2.625 gives coverSize 360, max 1344, min 336, so size
        // is 360.
        val screenWidth = displayMetrics.widthPixels
        val density = displayMetrics.density
        val coverSize = screenWidth / 3
        val maxSize = (512 * density).toInt()
        val minSize = (128 * density).toInt()
        val size = coverSize.coerceIn(minSize, maxSize)

        // Embedded bitmaps are preferred; the URI is only loaded when both are absent.
        var cover = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
            ?: metadata.getBitmap(MediaMetadata.METADATA_KEY_ART)

        if (cover == null) {
            val uril = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)
                ?: metadata.getString(MediaMetadata.METADATA_KEY_ART_URI)

            // Old covers have already been deleted here, so a track without art leaves no cover
            // file.
            if (uril.isNullOrEmpty()) return null

            // Coil loads the URI at the target size; a result that is not a BitmapDrawable also
            // yields null.
            val imageLoader = ImageLoader.Builder(this).build()
            val request = ImageRequest.Builder(this)
                .data(uril)
                .size(size)
                .build()

            val result = imageLoader.execute(request)
            if (result !is SuccessResult) return null
            val drawable = result.image
                .asDrawable(this.resources) as? BitmapDrawable
            cover = drawable?.bitmap ?: return null
        }

        // Fits the longer side to size, keeping the aspect ratio: 1000x500 with size 360 gives
        // ratio 0.36 and 360x180; a 200x200 cover is enlarged to 360x360.
        val ratio = min(size.toFloat() / cover.width, size.toFloat() / cover.height)
        val scaled = cover.scale((cover.width * ratio).toInt(), (cover.height * ratio).toInt())
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }

        logcat { "Bitmap written to cache: $fileName" }
        return fileName
    }

    /**
     * Fire-and-forget; the caller returns immediately and nothing is done when WidgetStatus
     * reports no widgets enabled.
     */
    fun saveAndUpdate(metadata: MediaMetadata?, state: PlaybackState?) {
        GlobalScope.launch(Dispatchers.Default) {
            val widgetsEnabled = WidgetStatus.areSomethingWidgetsEnabled(applicationContext)

            if (!widgetsEnabled) {
                logcat { "No widgets enabled" }
                return@launch
            }

            logcat(tag = "_APP_") { "saveAndUpdate() -> $metadata" }
            updateWidgets(metadata, state)
        }
    }

    fun attachController(newController: MediaController) {
        // Detaches the previous callback from the previous controller before the new one is
        // stored.
        callback?.let { controller?.unregisterCallback(it) }

        val callback = object : MediaController.Callback() {
            override fun onMetadataChanged(metadata: MediaMetadata?) {
                metadata?.let {
                    // Pairs the new metadata with the controller's current playback state; null
                    // metadata is ignored.
                    saveAndUpdate(it, newController.playbackState)
                }
            }

            override fun onPlaybackStateChanged(state: PlaybackState?) {
                // A state change alone is only pushed when the attached controller has metadata.
                controller?.metadata?.let {
                    saveAndUpdate(it, state)
                }
            }
        }

        newController.registerCallback(callback)
        this.callback = callback
        controller = newController

        // Pushes the session's current state right away, so widgets don't wait for the next
        // change.
        saveAndUpdate(newController.metadata, newController.playbackState)
    }

    private suspend fun updateWidgetType(
        metadata: MediaMetadata?,
        state: PlaybackState?,
        bitmapId: String?,
        widgetClass: Class<*>
    ) {
        // Null metadata leaves widgets untouched; the Glance work runs on IO.
        metadata ?: return
        withContext(Dispatchers.IO) {
            this@MediaTrackingService.updateSomethingWidgets(metadata, state, bitmapId, widgetClass)
        }
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        val sessionManager = getSystemService(MEDIA_SESSION_SERVICE) as MediaSessionManager
        // Identifies this listener to the session manager, which grants session access to enabled
        // notification listeners.
        val componentName = ComponentName(this, MediaTrackingService::class.java)

        // Only the first active controller is followed.
        sessionManager.getActiveSessions(componentName).firstOrNull()?.let { attachController(it) }

        val callback = MediaSessionManager.OnActiveSessionsChangedListener { mediaControllers ->
            mediaControllers?.firstOrNull()?.let { attachController(it) }
        }

        // Removed before adding so repeated connects don't stack listeners.
        removeSessionsListener()
        sessionManager.addOnActiveSessionsChangedListener(callback, componentName)
        sessionsListener = callback
    }

    override fun onListenerDisconnected() {
        removeSessionsListener()
        super.onListenerDisconnected()
    }

    override fun onDestroy() {
        removeSessionsListener()
        super.onDestroy()
    }

    private fun removeSessionsListener() {
        // No-op when none is registered; clearing the field makes the calls from disconnect and
        // destroy harmless to repeat.
        val listener = sessionsListener ?: return
        (getSystemService(MEDIA_SESSION_SERVICE) as MediaSessionManager)
            .removeOnActiveSessionsChangedListener(listener)
        sessionsListener = null
    }

    private val scope by lazy { CoroutineScope(Dispatchers.Main) }

    /** Stores the track in the state of every placed widget of widgetClass, then redraws it. */
    private suspend fun updateSomethingWidgets(
        metadata: MediaMetadata?,
        state: PlaybackState?,
        bitmapId: String?,
        widgetClass: Class<*>
    ) {
        @Suppress("UNCHECKED_CAST")
        val glanceClass = widgetClass as Class<out GlanceAppWidget>
        // Needs a no-argument constructor; one instance serves all placed widgets of the class.
        val widget = glanceClass.getDeclaredConstructor().newInstance()
        GlanceAppWidgetManager(this).getGlanceIds(glanceClass).forEach { glanceId ->
            updateAppWidgetState(this, glanceId) { prefs ->
                UpdateWidgetsPreferencesBlock(metadata, state, bitmapId).invokeSuspend(prefs)
            }
            // Runs after the state write, so the redraw reads the new values.
            widget.update(this, glanceId)
        }
    }
}
