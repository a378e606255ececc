package app.photos.model

import app.ui.main.StringResIds

/**
 * How a photo widget crops its photos. The order matters: Bitmap.cropToAspectRatio branches on the
 * ordinal (square, 10:16, 16:10, then the whole photo). [enabled] ratios fix the crop tool to x:y.
 */
enum class AspectRatio(val x: Float, val y: Float, val enabled: Boolean, @JvmField val labelRes: Int) {
    SQUARE(1f, 1f, true, StringResIds.photo_widget_aspect_ratio_square),
    TALL(10f, 16f, true, StringResIds.photo_widget_aspect_ratio_tall),
    WIDE(16f, 10f, true, StringResIds.photo_widget_aspect_ratio_wide),
    ORIGINAL(0f, 0f, false, StringResIds.photo_widget_aspect_ratio_original),
    FILL_WIDGET(0f, 0f, false, StringResIds.photo_widget_aspect_ratio_fill_widget),
}
