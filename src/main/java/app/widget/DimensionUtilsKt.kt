/*
 * Converts dp to pixels using the system display density, as a raw Float or a rounded Int.
 */
package app.widget

import android.content.res.Resources
import kotlin.math.roundToInt

fun Float.dpToPxFloat(): Float {
    val metrics = Resources.getSystem().displayMetrics
    return this * metrics.density
}

fun Int.dpToPxInt(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
