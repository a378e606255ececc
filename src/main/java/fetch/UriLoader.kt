/*
 * Converts an Android Uri to a coil3 Uri through its string form.
 */
package fetch

import android.net.Uri
import coil3.toUri
import request.Options

class UriLoader : ModelLoader<Uri, coil3.Uri> {

    override fun load(model: Any, options: Options): coil3.Uri? {
        return (model as Uri).toString().toUri()
    }
}
