/*
 * Offers bitmap config choices that depend on the API level and measures drawables, preferring a
 * BitmapDrawable's bitmap size over the intrinsic size. From Android O (API 26) the configs add
 * RGBA_F16 and the default becomes HARDWARE, while older versions use only ARGB_8888.
 */
package app.widget.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build

object DrawableSizes {
    val configs: Array<Bitmap.Config?> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                arrayOf<Bitmap.Config?>(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
            else
                arrayOf<Bitmap.Config?>(Bitmap.Config.ARGB_8888)

    val defaultConfig: Bitmap.Config? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Bitmap.Config.HARDWARE
        else
            Bitmap.Config.ARGB_8888

    fun getDrawableHeight(drawable: Drawable): Int {
        // Falls back to the intrinsic height when the drawable is not a BitmapDrawable or its
        // bitmap is null, and that value can be -1 for drawables with no intrinsic size.
        return (if (drawable is BitmapDrawable) {
            drawable.bitmap?.height
        } else null) ?: drawable.getIntrinsicHeight()
    }

    fun getDrawableWidth(drawable: Drawable): Int {
        return (if (drawable is BitmapDrawable) {
            drawable.bitmap?.width
        } else null) ?: drawable.getIntrinsicWidth()
    }
}
