package fetch

import pipeline.DataUri
import pipeline.parseDataUri
import request.Options

/** Convert a [String] into a [DataUri]. */
class StringLoader : ModelLoader<String, DataUri> {

    override fun load(model: Any, options: Options): DataUri? {
        return (model as String).parseDataUri()
    }
}
