/*
 * Makes an element clickable with no press indication, remembering one interaction source across
 * recompositions.
 */
package compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noRippleClickable(onClick: () -> Unit) = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource, indication = null, onClick = onClick)
}
