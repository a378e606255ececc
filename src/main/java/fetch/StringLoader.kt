package fetch

import coil3.Uri
import coil3.toUri
import request.Options

/** Convert a [String] into a [Uri]. */
class StringLoader : ModelLoader<String, Uri> {

    override fun load(model: Any, options: Options): Uri? {
        return (model as String).toUri()
    }
}
