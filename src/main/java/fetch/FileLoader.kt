/*
 * Turns a File's path into a DataUri; any non-File model fails the cast.
 */
package fetch

import pipeline.DataUri
import pipeline.pathToDataUri
import request.Options
import java.io.File

class FileLoader : ModelLoader<File, DataUri> {

    override fun load(model: Any, options: Options): DataUri? {
        return (model as File).path.pathToDataUri()
    }
}
