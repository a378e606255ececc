/*
 * Loads a photo bitmap off the main thread. loadImage switches to the IO dispatcher and runs a
 * PhotoDecodeLambda with the photo id, the size and this repository, whose context and image
 * loader are public.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import coil3.ImageLoader
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val imageLoader: ImageLoader
) {
    suspend fun loadImage(photoId: Any?, size: Int): Bitmap? {
        return withContext(Dispatchers.IO) {
            PhotoDecodeLambda(photoId, size, this@ImageRepository).invoke(this)
        }
    }
}
