/*
 * Maps a resource id to an android.resource URI built from the package name and the numeric id,
 * returning null when the id is unknown.
 */
package fetch

import android.content.res.Resources
import coil3.Uri
import coil3.toUri
import request.Options

/** Convert an [Int] into a [Uri]. */
class ResourceLoader : ModelLoader<Int, Uri> {

    override fun load(model: Any, options: Options): Uri? {
        val context = options.context
        return try {
            // Any Number is accepted and truncated to Int.
            val resId = (model as Number).toInt()
            context.resources.getResourceEntryName(resId) ?: return null
            "android.resource://${context.packageName}/$resId".toUri()
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
