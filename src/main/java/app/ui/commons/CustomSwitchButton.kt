/*
 * Draws an animated on/off switch: a rounded track whose color follows local checked state, with a
 * circular knob pushed right by a spacer of animated width. The state is seeded from checked and
 * handed to the click handler, and each recomposition recomputes the knob's travel and animates
 * the spacer toward it.
 */
package app.ui.commons

import androidx.compose.animation.core.EaseOutCirc
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CustomSwitchButton(
    padding: Dp,
    width: Dp,
    height: Dp,
    checked: Boolean,
    onValueChange: (value: Boolean) -> Unit,
) {

    // Knob diameter is remembered without keys, so it is computed once: height 30dp with padding
    // 3dp gives 24dp.
    val sizeOfCircle = remember { mutableStateOf(height - (padding * 2)) }
    val interactionSource = remember { MutableInteractionSource() }
    // Seeded from checked and reseeded whenever the caller passes a different checked value.
    val isChecked = remember(checked) { mutableStateOf(checked) }
    var space = remember { mutableStateOf(0.dp) }
    // Knob travel is the track width minus the knob and both paddings; width 60dp, knob 24dp and
    // padding 3dp give 30dp, and it is 0dp when unchecked.
    space.value = if (isChecked.value) width - sizeOfCircle.value - (padding * 2) else 0.dp

    // Animates the spacer width toward the travel over 350 ms, so toggling slides the knob instead
    // of jumping.
    val circleHorizontalSpace = animateDpAsState(
        targetValue = if (isChecked.value) space.value else 0.dp,
        animationSpec = tween(
            durationMillis = 350,
            delayMillis = 0,
            easing = EaseOutCirc
        )
    )

    Box(
        modifier = Modifier
            .width(width = width)
            .height(height = height)
            .clip(shape = CircleShape)
            .background(
                if (isChecked.value) {
                    // The track turns primary when checked and light gray otherwise.
                    MaterialTheme.colorScheme.primary
                } else {
                    Color.LightGray
                }
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(onValueChange, isChecked) {
                    // With no indication there is no press ripple; the handler gets the caller's
                    // callback and the local state holder, and is rebuilt when either changes.
                    SwitchClickAction(onValueChange = onValueChange, isChecked = isChecked)
                }
            ), contentAlignment = Alignment.TopStart
    ) {
        // This padding insets the knob from every track edge by the same amount used in the
        // diameter and travel math.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(all = padding),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // A transparent spacer whose animated width sets the knob's horizontal offset.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(circleHorizontalSpace.value)
                    .background(color = Color.Transparent)
            )
            Box(
                modifier = Modifier
                    .size(size = sizeOfCircle.value)
                    .clip(shape = CircleShape)
                    .background(color = MaterialTheme.colorScheme.surface)
            )
        }
    }

}
