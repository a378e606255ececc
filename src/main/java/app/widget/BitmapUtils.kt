/*
 * Bitmap helpers that capture a view and build new ARGB_8888 bitmaps that are grayscale, cropped
 * to a centered square, an aspect ratio or a polygon, corner-rounded, or blurred; the receiver is
 * never modified. The crop and rounding functions share one masking pattern. They paint a mask
 * shape onto a transparent canvas, switch the paint to SRC_IN, then draw the source so only pixels
 * under the mask survive. Blurring works on a raw pixel array with a separable box blur instead of
 * a canvas.
 */
package app.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.graphics.shapes.toPath
import app.widgets.base.fitPolygon
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import app.photos.model.AspectRatio
import shapes.ShapeBuilder

/**
 * Captures the bitmap data of the target view.
 *
 * @param v the view to capture the bitmap from
 * @return the bitmap data of the target view
 */
fun captureView(v: View): Bitmap {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return v.drawToBitmap()
    }
    val w = v.width
    val h = v.height
    // createBitmap throws if the view has not been measured yet, because its width or height is
    // then zero.
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val c = Canvas(bmp)
    v.draw(c)
    return bmp
}

@Suppress("unused")
fun Bitmap.toGrayscale(): Bitmap {
    val grayScaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val paint = Paint()
    val colorMatrix = ColorMatrix()
    // Saturation 0 reduces every pixel to a gray of matching luminance and keeps its alpha.
    colorMatrix.setSaturation(0f)

    paint.colorFilter = ColorMatrixColorFilter(colorMatrix)

    val canvas = Canvas(grayScaleBitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)

    return grayScaleBitmap
}

/**
 * Uses the square branch with alpha 100, which maps to paint alpha 255 (fully opaque).
 */
fun Bitmap.cropToSquare(cornerRadius: Float = 64f): Bitmap =
    cropToAspectRatio(AspectRatio.SQUARE, cornerRadius, 100f)

fun Bitmap.cropToShape(
    shapeId: String,
    alpha: Float
): Bitmap {
    // Centered square crop: a 400x300 bitmap gives size 300, x 50, y 0.
    val size = min(height, width)
    val x = (width - size) / 2
    val y = (height - size) / 2

    val originalBitmap = this
    val rect = Rect(x, y, x + size, y + size)
    val outputRect = Rect(
        0,
        0,
        rect.width(),
        rect.height()
    )
    val output = Bitmap.createBitmap(
        rect.width(),
        rect.height(),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // alpha is a percentage from 0 to 100 mapped onto 0..255, so 50 becomes 127. The same paint
    // fades both the mask and the bitmap drawn through it.
    paint.alpha = (alpha * 255 / 100).toInt()
    // Pixels outside the mask stay transparent, because SRC_IN leaves them empty.
    canvas.drawARGB(0, 0, 0, 0)
    try {
        // The shape is built from the full bitmap size, but its path is fitted using the crop
        // square's size.
        val point = ShapeBuilder.build(shapeId, this.width, this.height)

        val path = point.fitPolygon(null, rect.width().toFloat(), rect.height().toFloat()).toPath()
        canvas.drawPath(path, paint)
    } catch (e: Exception) {
        throw RuntimeException(
            "withPolygonalShape failed! " +
                    "(shapeId=$shapeId, " +
                    "bitmap=${this.width}, ${this.height}, " +
                    "rect=${rect.width()}, ${rect.height()})",
            e
        )
    }
    // SRC_IN keeps bitmap pixels only where the path was painted.
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
    // Both rects have the same size, so the centered square is copied at 1:1 scale.
    canvas.drawBitmap(originalBitmap, rect, outputRect, paint)

    return output
}

fun Bitmap.cropToAspectRatio(aspectRatio: AspectRatio, cornerRadius: Float, alpha: Float): Bitmap {
    // Branches by ordinal, so reordering the AspectRatio constants changes which crop each one
    // gets.
    val rect: Rect = when (aspectRatio.ordinal) {
        // Square: centered crop to the shorter side
        0 -> {
            val size = min(this.height, this.width)
            val x = (this.width - size) / 2
            val y = (this.height - size) / 2
            Rect(x, y, x + size, y + size)
        }

        // 10:16 crop, width derived from the bitmap height
        1 -> {
            // For a 500x1000 bitmap, scaledWidth is 625, which is wider than 500. So cropWidth
            // becomes 500, cropHeight is 500 / 625 * 1000 = 800, and y is 100.
            val scaledWidth = min(10f, 16f) / max(10f, 16f) * this.height
            var cropWidth = scaledWidth.roundToInt()
            if (cropWidth > this.width) cropWidth = this.width
            val cropHeight = if (scaledWidth > this.width) {
                (this.width / scaledWidth * this.height).roundToInt()
            } else this.height

            val x = (this.width - cropWidth) / 2
            val y = (this.height - cropHeight) / 2
            Rect(x, y, cropWidth + x, cropHeight + y)
        }

        // 16:10 crop, height derived from the bitmap width
        2 -> {
            // For a 1000x500 bitmap, scaledHeight is 625, which is taller than 500. So cropHeight
            // becomes 500, cropWidth is 500 / 625 * 1000 = 800, and x is 100.
            val scaledHeight = min(16f, 10f) / max(16f, 10f) * this.width
            var cropHeight = scaledHeight.roundToInt()
            if (cropHeight > this.height) cropHeight = this.height
            val cropWidth = if (scaledHeight > this.height) {
                (this.height / scaledHeight * this.width).roundToInt()
            } else this.width

            val x = (this.width - cropWidth) / 2
            val y = (this.height - cropHeight) / 2
            Rect(x, y, cropWidth + x, cropHeight + y)
        }

        // Keep the whole bitmap
        3, 4 -> Rect(0, 0, this.width, this.height)

        else -> throw NoWhenBranchMatchedException()
    }

    val originalBitmap = this
    val outputRect = Rect(
        0,
        0,
        rect.width(),
        rect.height()
    )
    val output = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.alpha = (alpha * 255 / 100).toInt()
    canvas.drawARGB(0, 0, 0, 0)
    // cornerRadius is in output pixels, so the same value looks rounder on a smaller crop.
    canvas.drawRoundRect(
        RectF(outputRect),
        cornerRadius,
        cornerRadius,
        paint
    )

    // Keep only the bitmap pixels inside the rounded mask drawn above
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
    canvas.drawBitmap(originalBitmap, rect, outputRect, paint)

    return output
}

/**
 * A copy of [bitmap] with its corners rounded to [radius] pixels.
 */
fun roundCorners(bitmap: Bitmap, radius: Float): Bitmap {
    // Uses the same mask-then-SRC_IN pattern as the crops, but at full size and full opacity.
    val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    canvas.drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius, radius, paint)
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    return output
}

/**
 * A blurred copy of [source], [downscale] times smaller on each side: the bitmap is scaled down,
 * then box-blurred twice in each direction with [radius] / [downscale] pixels.
 */
fun blurBitmap(source: Bitmap, radius: Float, downscale: Int): Bitmap {
    // Integer division means downscale must be positive. A 1080x720 source with downscale 4
    // becomes 270x180, and max keeps tiny sources at least 1 pixel.
    val width = max(1, source.width / downscale)
    val height = max(1, source.height / downscale)
    val small = Bitmap.createScaledBitmap(source, width, height, true)
    // Radius 25 with downscale 4 gives r = 6 (6.25 rounded), and r is never below 1.
    val r = max(1, (radius / downscale).roundToInt())
    val pixels = IntArray(width * height)
    small.getPixels(pixels, 0, width, 0, 0, width, height)
    // Two box passes per direction give a smoother, tent-shaped falloff than a single pass.
    repeat(2) {
        boxBlur(pixels, width, height, r, horizontal = true)
        boxBlur(pixels, width, height, r, horizontal = false)
    }
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    output.setPixels(pixels, 0, width, 0, 0, width, height)
    return output
}

// Averages each channel over a window of 2r + 1 pixels along rows or columns, edges clamped.
private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
    // Horizontal passes walk rows of width pixels; vertical passes walk columns of height pixels,
    // read with stride width.
    val lines = if (horizontal) height else width
    val length = if (horizontal) width else height
    // Each line is copied out first, so averages read the values from before this pass instead of
    // ones already written back.
    val line = IntArray(length)
    for (l in 0 until lines) {
        for (i in 0 until length) line[i] = pixels[if (horizontal) l * width + i else i * width + l]
        for (i in 0 until length) {
            var a = 0; var red = 0; var g = 0; var b = 0
            for (k in -r..r) {
                // Indices past either end clamp to the first or last pixel. With r = 2, pixel 0
                // averages line[0] three times plus line[1] and line[2].
                val c = line[min(length - 1, max(0, i + k))]
                // ushr stops the alpha byte from sign-extending. Each channel sum stays small
                // because every sample is at most 255.
                a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
            }
            // Integer division truncates, so every channel average rounds down.
            val n = 2 * r + 1
            pixels[if (horizontal) l * width + i else i * width + l] =
                ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
        }
    }
}
