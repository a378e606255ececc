/*
 * Shows an indefinite loading state as an hourglass icon turning inside a filled circle, with the
 * angle supplied by an infinite transition remembered across recompositions.
 */
package pickers.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import app.ui.main.DrawableResources

@Composable
fun LoadingIndicator(modifier: Modifier) {

    // fillMaxSize then aspectRatio(1f) makes the box square, so the CircleShape background draws a
    // true circle rather than an oval.
    Box(
        modifier.fillMaxSize().aspectRatio(1f).background(
            MaterialTheme.colorScheme.primaryContainer,
            shape = CircleShape,
        ),
        contentAlignment = Alignment.Center
    ) {

        val infiniteTransition = rememberInfiniteTransition("LoadingIndicator_Transition")
        // Goes from 0 to 180 degrees in 2000 ms at constant speed, then jumps back to 0 (Restart),
        // giving a half turn every two seconds; the 300 ms offset delays only the first cycle.
        val rotation by infiniteTransition.animateFloat(
            0f,
            180f,
            infiniteRepeatable(
                tween(2000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
                initialStartOffset = StartOffset(300),
            ),
            label = "LoadingIndicator_Rotation"
        )
        // Icon spans 60% of the circle, tinted onPrimaryContainer to stand out against the
        // background.
        Icon(
            painterResource(DrawableResources.ic_hourglass),
            "",
            Modifier.fillMaxSize(.6f).rotate(rotation),
            MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
