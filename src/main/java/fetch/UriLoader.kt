package fetch

import android.net.Uri
import pipeline.DataUri
import pipeline.parseDataUri
import request.Options

class UriLoader : ModelLoader<Uri, DataUri> {

    override fun load(model: Any, options: Options): DataUri? {
        // A model that is not a Uri throws ClassCastException.
        return (model as Uri).toString().parseDataUri()
    }
}
