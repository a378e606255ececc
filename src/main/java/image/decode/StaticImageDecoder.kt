/*
 * Decodes a still image through ImageDecoder, with a shared semaphore limiting how many decodes
 * run at once. The factory accepts only the ARGB_8888 or HARDWARE config and a source that
 * DecoderSources can convert, and returns null otherwise. During a decode, HeaderListener sets a
 * BooleanRef if the image was scaled down, and this flag is copied into the result.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import androidx.annotation.RequiresApi
import app.pipeline.BitmapImage
import fetch.SourceFetchResult
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlin.jvm.internal.Ref
import request.DecoderKey
import request.Options

@RequiresApi(29)
class StaticImageDecoder(
    val source: ImageDecoder.Source,
    val closeable: AutoCloseable,
    val options: Options,
    val semaphore: Semaphore
) : Decoder {

    override suspend fun decode(): DecodeResult {
        semaphore.withPermit {
            // The fetched source is closed when decoding returns or throws, while the permit is
            // still held.
            closeable.use {
                val isSampled = Ref.BooleanRef()

                // decodeBitmap calls the listener before it decodes the pixels, so isSampled is
                // already set when the result is built.
                val bitmap = ImageDecoder.decodeBitmap(source, HeaderListener(this, isSampled))

                return DecodeResult(
                    image = BitmapImage(bitmap),
                    isSampled = isSampled.element
                )
            }
        }
    }

    class Factory(val limiter: Semaphore) : Decoder.Factory {
        override fun create(result: SourceFetchResult, options: Options): Decoder? {
            val config = DecoderKey.config(options)
            if(config != Bitmap.Config.ARGB_8888 && config != Bitmap.Config.HARDWARE)
                return null

            val source = DecoderSources.createSource(result.source, options) ?: return null
            return StaticImageDecoder(
                source = source,
                closeable = result.source,
                options = options,
                semaphore = limiter)
        }
    }
}
