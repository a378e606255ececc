package app.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import coil3.BitmapImage
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.request.transformations
import coil3.size.Precision
import kotlinx.coroutines.CoroutineScope
import logcat.logcat

class PhotoDecodeLambda(
    private val source: Any?,
    private val maxDimension: Int,
    private val loaderContext: ImageRepository,
) {
    suspend fun invoke(scope: CoroutineScope): Bitmap? {
        scope.logcat { "Decoding $source into a bitmap (maxDimension=$maxDimension)" }
        // A null source or a non-positive maxDimension returns null before any request is built or
        // run.
        if (source == null || maxDimension <= 0) return null
        // Hardware bitmaps are turned off so the result can be drawn into a software Canvas; EXACT
        // precision with a square size bounds both sides by maxDimension.
        val request =
            ImageRequest.Builder(loaderContext.context)
                .data(source)
                .allowHardware(false)
                .size(maxDimension, maxDimension)
                .precision(Precision.EXACT)
                .transformations(emptyList())
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build()
        // A failed request still returns a result here, so it goes on to the image check below.
        val outcome = loaderContext.imageLoader.execute(request)
        when (outcome) {
            is ErrorResult -> scope.logcat { "Decoding error ${outcome.throwable.message}" }
            is SuccessResult -> scope.logcat { "Decoding success" }
        }
        // A null image yields null, but an ErrorResult that carries an error image still produces
        // a Bitmap.
        return outcome.image?.let { image ->
            val width = image.width
            val height = image.height
            // Non-bitmap images, or bitmaps with no config, fall back to ARGB_8888.
            val config = (image as? BitmapImage)?.bitmap?.config ?: Bitmap.Config.ARGB_8888

            // Reuse the existing Bitmap if it already matches, otherwise draw the image into a new one.
            if (image is BitmapImage && image.bitmap.width == width && image.bitmap.height == height && image.bitmap.config == config) {
                image.bitmap
            } else {
                // Any other image is rasterized by drawing it onto a fresh bitmap of its own width
                // and height.
                val bitmap = Bitmap.createBitmap(width, height, config)
                image.draw(Canvas(bitmap))
                bitmap
            }
        }
    }
}
