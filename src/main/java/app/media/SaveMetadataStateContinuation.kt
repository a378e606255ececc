/*
 * Holds the state of a suspended metadata save for a MediaTrackingService and resumes it.
 * invokeSuspend records the resumed value, sets the top bit of labelState, then re-enters the
 * static saveMetadataState with the service and two nulls.
 */
package app.media

import android.media.MediaMetadata
import android.media.session.PlaybackState
import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService

private class SaveMetadataStateContinuation(
    @JvmField val service: MediaTrackingService
) {
    @JvmField var playbackState: PlaybackState? = null
    @JvmField var mediaKey: String? = null
    @JvmField var metadata: MediaMetadata? = null
    @JvmField var result: Any? = null
    @JvmField var labelState: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Mark the continuation as resumed before re-entering the suspended call
        labelState = labelState or Int.MIN_VALUE
        // This returns whatever saveMetadataState returns, unchanged.
        return MediaTrackingService.saveMetadataState(service, null, null)
    }
}
