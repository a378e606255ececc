/*
 * Partial-image listener that always returns true, so ImageDecoder yields partially decoded images
 * instead of throwing.
 */
package image.decode;

import android.graphics.ImageDecoder;

public final class AcceptAllPartialImages implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return true;
    }
}
