/*
 * Sealed hierarchy that carries a fixed array of color ints.
 */
package app.color

import androidx.compose.runtime.Stable

@Stable
sealed class TemplateColors(val colors: Array<Int>) {
    /**
     * Passes an empty array, so colors is empty here.
     */
    class DefaultTemplateColors : TemplateColors(intArrayOf().toTypedArray())
}
