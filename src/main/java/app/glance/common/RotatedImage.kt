/*
 * Draws a drawable resource rotated by a given angle and shows it as a Glance Image. The drawable
 * is painted onto an off-screen bitmap of the requested size, stretched to fill it, and rotated
 * about the bitmap's centre. If the drawable cannot be loaded or no bitmap can be allocated,
 * nothing is emitted.
 */
package app.glance.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale

// Helper for rotated images in Glance
@Composable
fun RotatedImage(
    context: Context,
    @DrawableRes resId: Int,
    angleDeg: Float,
    contentScale: ContentScale = ContentScale.Fit,
    modifier: GlanceModifier,
    size: Size,
    colorFilter: ColorFilter? = null
) {
    val bitmap = run {
        // Both an exception from the lookup and a null result end the block with null.
        val drawable = try {
            ContextCompat.getDrawable(context, resId)
        } catch (e: Exception) {
            null
        } ?: return@run null
        val width = size.width
        val height = size.height
        val bmp = try {
            // If ARGB_8888 runs out of memory, RGB_565 is tried, which uses half the bytes per
            // pixel but has no alpha; a second failure gives up.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } catch (ex: OutOfMemoryError) {
            try {
                Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            } catch (e: OutOfMemoryError) {
                return@run null
            }
        }
        val canvas = Canvas(bmp)
        val cx = width / 2f
        val cy = height / 2f
        canvas.save()
        // The pivot is the bitmap's centre, so a 100x60 size rotates about (50, 30); corners
        // turned outside the bitmap are clipped.
        canvas.rotate(angleDeg, cx, cy)
        // The bounds stretch the drawable to the full bitmap, ignoring its intrinsic aspect ratio.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
        bmp
    } ?: return // If null, don't render anything

    Image(
        provider = ImageProvider(bitmap),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}
