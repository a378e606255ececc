/*
 * Holds the state of a suspended cover fetch-and-resize call on a MediaTrackingService and resumes
 * it: invokeSuspend stores the resumed value in result, sets the top bit of labelState, then calls
 * fetchAndResizeCover on the service again.
 */
package app.media

import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService
import java.io.File

private class FetchAndResizeCoverContinuation(
    @JvmField val service: MediaTrackingService
) {
    @JvmField var callerService: MediaTrackingService? = null
    @JvmField var coverKey: String? = null
    @JvmField var coverFile: File? = null
    @JvmField var resizeStep: Int = 0
    @JvmField var result: Any? = null
    @JvmField var labelState: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        // The resumed value is kept on this object, because the call below passes only nulls.
        this.result = result
        // Mark the continuation as resumed before re-entering the suspended call
        labelState = labelState or Int.MIN_VALUE
        return service.fetchAndResizeCover(null, null)
    }
}
