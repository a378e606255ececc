package app.media

import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService
import java.io.FilenameFilter

// Matches cached cover images such as "cover_<id>.jpg"
private fun CoverImageFilter() = FilenameFilter { _, name ->
    MediaTrackingService.controller
    // Both prefix and suffix must match, so "cover_a.png" is rejected.
    name.startsWith("cover_") && name.endsWith(".jpg")
}
