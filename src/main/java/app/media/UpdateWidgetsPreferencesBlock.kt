/*
 * Copies the current track's title, artist, album, playing flag, player package name and an
 * optional cover path into a MutablePreferences. It takes metadata, playback state and path from
 * its constructor and the controller from MediaTrackingService.
 */
package app.media

import android.media.MediaMetadata
import android.media.session.PlaybackState
import androidx.datastore.preferences.core.MutablePreferences
import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService
import app.widgets.base.PreferenceKeys
internal class UpdateWidgetsPreferencesBlock(
    private val metadata: MediaMetadata?,
    private val state: PlaybackState?,
    private val keyPath: String?
) {
    @JvmField var preferences: MutablePreferences? = null

    suspend fun invokeSuspend(prefs: MutablePreferences) {
        // Title is read with getText and converted with toString, while artist and album use
        // getString; a null metadata stores "" for all three.
        prefs[PreferenceKeys.title] = metadata?.getText(MediaMetadata.METADATA_KEY_TITLE)?.toString().orEmpty()
        prefs[PreferenceKeys.artist] = metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST).orEmpty()
        prefs[PreferenceKeys.album] = metadata?.getString(MediaMetadata.METADATA_KEY_ALBUM).orEmpty()
        // Only STATE_PLAYING gives true, so paused, buffering or a null state all store false.
        prefs[PreferenceKeys.isPlaying] = state?.state == PlaybackState.STATE_PLAYING
        MediaTrackingService.controller
        // With no active controller the package key is set to "" and is not removed.
        prefs[PreferenceKeys.playerPackage] = MediaTrackingService.controller?.packageName.orEmpty()
        // A null keyPath writes nothing, so any coverPath stored earlier is left in place instead
        // of cleared.
        keyPath?.let { path -> prefs[PreferenceKeys.coverPath] = path }
    }
}
