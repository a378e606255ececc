package fetch

import android.content.res.Resources
import pipeline.DataUri
import pipeline.parseDataUri
import request.Options

/** Convert an [Int] into a [DataUri]. */
class ResourceLoader : ModelLoader<Int, DataUri> {

    override fun load(model: Any, options: Options): DataUri? {
        val context = options.context
        return try {
            // Any Number is accepted; a Long id is truncated by toInt.
            val resId = (model as Number).toInt()
            // This only checks that the id exists; an unknown id throws NotFoundException, which
            // is turned into null.
            context.resources.getResourceEntryName(resId) ?: return null
            "android.resource://${context.packageName}/$resId".parseDataUri()
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
