/*
 * Casts the model to a LoaderContext and turns its source path into a DataUri; other model types
 * throw ClassCastException.
 */
package fetch

import icons.LoaderContext
import pipeline.DataUri
import pipeline.pathToDataUri
import request.Options

/** Convert a [LoaderContext] into a [DataUri]. */
class DataSourceLoader : ModelLoader<LoaderContext, DataUri> {

    override fun load(model: Any, options: Options): DataUri? {
        return (model as LoaderContext).source.path().pathToDataUri()
    }
}
