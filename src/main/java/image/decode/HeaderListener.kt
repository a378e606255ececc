/*
 * Configures an ImageDecoder once the image header is known. It resolves the requested output
 * size, sets a target size when the image is scaled down or exact precision is requested, and
 * applies the allocator, memory policy, color space and premultiplication from the request
 * options. Whether the image was scaled down is written into the shared BooleanRef, which the
 * caller reads after decoding.
 */
package image.decode

import android.graphics.ImageDecoder
import app.pipeline.getExtra
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import request.DecoderKey
import request.RequestKey
import size.Precision
import util.isHardware

class HeaderListener(
    private val owner: StaticImageDecoder,
    private val sizeHolder: Ref.BooleanRef
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        val options = owner.options
        val (resolvedWidth, resolvedHeight) = SizeResolver.resolve(
            info.size.width, info.size.height,
            options.size, options.scale, options.getExtra(RequestKey.size))

        // If the header reports a non-positive width or height, or the resolved size already
        // equals the native size, the decoder keeps its native size and the flag is left
        // unchanged.
        if(info.size.width > 0 && info.size.height > 0
            && (info.size.width != resolvedWidth || info.size.height != resolvedHeight)) {
            val scale = SizeResolver.scale(info.size.width, info.size.height,
                resolvedWidth, resolvedHeight, options.scale)

            // Example: a 4000×3000 image with a scale of 0.25 gets a 1000×750 target and is marked
            // sampled; a scale above 1 enlarges the image only under EXACT precision.
            val isSampled = scale < 1.0
            sizeHolder.element = isSampled

            if(isSampled || options.precision == Precision.EXACT) {
                decoder.setTargetSize((info.size.width * scale).roundToInt(),
                    (scale * info.size.height).roundToInt())
            }
        }

        decoder.setOnPartialImageListener(PartialImageListener())

        decoder.allocator = if(DecoderKey.config(options).isHardware)
            ImageDecoder.ALLOCATOR_HARDWARE
        else
            ImageDecoder.ALLOCATOR_SOFTWARE

        // When allowRgb565 is true, the low-RAM policy lets the decoder choose a pixel format that
        // uses less memory.
        decoder.memorySizePolicy = when(options.getExtra(DecoderKey.allowRgb565)) {
            true -> ImageDecoder.MEMORY_POLICY_LOW_RAM
            false -> ImageDecoder.MEMORY_POLICY_DEFAULT
        }

        if(options.getExtra(DecoderKey.colorSpace) != null)
            decoder.setTargetColorSpace(options.getExtra(DecoderKey.colorSpace))

        decoder.isUnpremultipliedRequired = !options.getExtra(DecoderKey.premultiplied)
    }
}
