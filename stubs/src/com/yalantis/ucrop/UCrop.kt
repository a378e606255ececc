/*
 * Stand-in for uCrop (com.yalantis:ucrop, served only by JitPack and built on the support library):
 * the members the photos config screen calls. UCropActivity shows no crop tool; it cuts the middle
 * of the photo to the given aspect ratio, scales it down to the maximum size and writes it to the
 * destination in the given format.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(private val intent: Intent) {

    fun withAspectRatio(x: Float, y: Float) = apply { intent.putExtra(EXTRA_ASPECT_X, x).putExtra(EXTRA_ASPECT_Y, y) }

    fun withMaxResultSize(width: Int, height: Int) =
        apply { intent.putExtra(EXTRA_MAX_X, width).putExtra(EXTRA_MAX_Y, height) }

    fun withOptions(options: Options) = apply { intent.putExtras(options.bundle) }

    fun getIntent(context: Context): Intent = Intent(intent).setClass(context, UCropActivity::class.java)

    class Options {
        val bundle = Bundle()

        fun setCompressionFormat(format: Bitmap.CompressFormat) = bundle.putString(EXTRA_FORMAT, format.name)

        fun setActiveControlsWidgetColor(color: Int) = bundle.putInt(EXTRA_COLOR, color)
    }

    companion object {
        private const val EXTRA_SOURCE = "com.yalantis.ucrop.InputUri"
        private const val EXTRA_OUTPUT = "com.yalantis.ucrop.OutputUri"
        private const val EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX"
        private const val EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY"
        private const val EXTRA_MAX_X = "com.yalantis.ucrop.MaxSizeX"
        private const val EXTRA_MAX_Y = "com.yalantis.ucrop.MaxSizeY"
        private const val EXTRA_FORMAT = "com.yalantis.ucrop.CompressionFormatName"
        private const val EXTRA_COLOR = "com.yalantis.ucrop.UcropColorControlsWidgetActive"

        fun of(source: Uri, destination: Uri) =
            UCrop(Intent().putExtra(EXTRA_SOURCE, source).putExtra(EXTRA_OUTPUT, destination))

        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT)

        internal fun crop(activity: Activity, intent: Intent): Intent? {
            val source: Uri = intent.getParcelableExtra(EXTRA_SOURCE) ?: return null
            val output: Uri = intent.getParcelableExtra(EXTRA_OUTPUT) ?: return null
            var bitmap = activity.contentResolver.openInputStream(source)?.use(BitmapFactory::decodeStream) ?: return null
            val x = intent.getFloatExtra(EXTRA_ASPECT_X, 0f)
            val y = intent.getFloatExtra(EXTRA_ASPECT_Y, 0f)
            // The kept part is always the centred rectangle of this ratio, where uCrop lets the
            // user move and resize it; e.g. a 4000×3000 photo at 1:1 keeps x 500 to 3500 and all
            // 3000 rows.
            if (x > 0f && y > 0f) {
                val width = minOf(bitmap.width, (bitmap.height * x / y).toInt()).coerceAtLeast(1)
                val height = minOf(bitmap.height, (bitmap.width * y / x).toInt()).coerceAtLeast(1)
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
            }
            val scale = minOf(
                1f,
                intent.getIntExtra(EXTRA_MAX_X, bitmap.width).toFloat() / bitmap.width,
                intent.getIntExtra(EXTRA_MAX_Y, bitmap.height).toFloat() / bitmap.height,
            )
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            }
            val format = Bitmap.CompressFormat.valueOf(intent.getStringExtra(EXTRA_FORMAT) ?: Bitmap.CompressFormat.JPEG.name)
            activity.contentResolver.openOutputStream(output)?.use { bitmap.compress(format, 90, it) } ?: return null
            return Intent().putExtra(EXTRA_OUTPUT, output)
        }
    }
}

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = UCrop.crop(this, intent)
        // Any failure ends as RESULT_CANCELED with no error extra, where uCrop reports failures as
        // UCrop.RESULT_ERROR with a throwable for UCrop.getError.
        setResult(if (result != null) RESULT_OK else RESULT_CANCELED, result)
        finish()
    }
}
