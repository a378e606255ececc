/*
 * Gives a slider thumb that defaults to 18 by 18 dp and otherwise uses SliderDefaults.Thumb.
 */
package pickers.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Arguments are passed to SliderDefaults.Thumb by position, so reordering the parameters here or
 * there would mismatch the interaction source, modifier, colors, enabled flag and size.
 */
@Composable
fun SliderSmallThumb(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SliderColors = SliderDefaults.colors(),
    enabled: Boolean = true,
    value: DpSize = DpSize(18.dp, 18.dp)
) =
    SliderDefaults.Thumb(
        interactionSource,
        modifier,
        colors,
        enabled,
        value
    )
