/*
 * Draws a bell icon that swings about its top center in an endless cycle. The bell tilts right,
 * then left, returns to rest, and then holds still before the cycle restarts. One infinite
 * transition drives a single angle, and the icon's graphics layer applies that angle as Z
 * rotation.
 */
package app.widgets.base

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources

@Preview
@Composable
fun SwingingBell(
    modifier: Modifier,
    @DrawableRes iconRes: Int = DrawableResources.ic_bell_pixels,
    size: Dp = 32.dp,
    tint: Color = Color.White,
    swingDurationMs: Int = 1600 , // Duration of the active swing
    idleDelayMs: Int = 1000 // Time spent hanging still after the swing
) {
    val infiniteTransition = rememberInfiniteTransition(label = "natural_swing")

    // Restart returns to the first keyframe each cycle; since the last keyframe is also 0°, the
    // jump is invisible.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 0f, // Must match initialValue for looping
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // With the defaults the cycle lasts 1600 + 1000 = 2600 ms: 25° at 400 ms, -25° at
                // 800 ms, 0° at 1600 ms, then still until 2600 ms.
                durationMillis = swingDurationMs + idleDelayMs

                // Start flat
                0f at 0

                // Swing phase, back at rest by swingDurationMs
                25f at swingDurationMs / 4 using FastOutSlowInEasing   // Swing right
                -25f at swingDurationMs / 2 using FastOutSlowInEasing  // Swing left
                0f at swingDurationMs using LinearEasing               // Back to rest

                // Idle phase: stay at rest until the cycle ends
                0f at (swingDurationMs + idleDelayMs)
            },
            repeatMode = RepeatMode.Restart
        ),
        label = "natural_swing_animation"
    )

    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = "Notifications",
        modifier = modifier
            .size(size)
            .graphicsLayer(
                rotationZ = angle,
                // Swings from the top center
                transformOrigin = TransformOrigin(0.5f, 0f)
            ),
        tint = tint
    )
}
