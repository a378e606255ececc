package fetch

import coil3.Uri
import request.Options

/**
 * Turns a model into a Uri, or null when it yields none.
 */
fun interface ModelLoader<T, V> {

    /**
     * model is untyped, so each implementation casts it itself.
     */
    fun load(model: Any, options: Options): Uri?
}
