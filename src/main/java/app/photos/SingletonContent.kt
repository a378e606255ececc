package app.photos

import androidx.compose.runtime.Composer
import weather.icon.preview.WeatherSmallIconPreviewKt

// Kind 0 accepts its arguments and does nothing; the other kind renders the small weather icon preview.
class SingletonContent(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> Unit
        else -> {
            val composer = p1 as Composer
            val flags = p2 as Int
            // When (flags and 3) is 2, the composer may skip to the group end instead of rendering
            // the preview again.
            if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                composer.skipToGroupEnd()
            } else {
                WeatherSmallIconPreviewKt.weatherSmallIconPreview(0.0f, composer, 0)
            }
            Unit
        }
    }
}
