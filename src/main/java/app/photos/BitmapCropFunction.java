/*
 * Crops a bitmap passed in as a one-argument function: a SQUARE shape goes through
 * BitmapUtils.cropToShape with the stored name and size, and any other shape goes through
 * cropToAspectRatio with the shape, aspect and size.
 */
package app.photos;

import android.graphics.Bitmap;

import app.photos.model.AspectRatio;

import kotlin.jvm.functions.Function1;

import app.widget.BitmapUtils;

public final class BitmapCropFunction implements Function1 {
    public final AspectRatio shape;
    public final String name;
    public final float size;
    public final float aspect;

    public BitmapCropFunction(AspectRatio shape, String name, float size, float aspect) {
        this.shape = shape;
        this.name = name;
        this.size = size;
        this.aspect = aspect;
    }

    @Override
    public final Object invoke(Object input) {
        Bitmap bitmap = (Bitmap) input;
        // A null input returns null without calling either crop helper.
        if (bitmap != null) {
            return AspectRatio.SQUARE == this.shape ? BitmapUtils.cropToShape(bitmap, this.name, this.size) : BitmapUtils.cropToAspectRatio(bitmap, this.shape, this.aspect, this.size);
        }
        return null;
    }
}
