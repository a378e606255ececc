/*
 * Renders a SliderThumb with fixed arguments as a slider's thumb content.
 */
package pickers.ui

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

@Composable
fun SliderPickerLambda(state: SliderState) {
    SliderThumb(null, null, null, false, 0L)
}
