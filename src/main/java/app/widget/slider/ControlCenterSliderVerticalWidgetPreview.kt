/*
 * Renders a design-time preview of a vertical three-cell sound-mode slider: a pill-shaped column
 * with one filled, highlighted cell between two dimmed dots. It draws the same shapes that
 * ToggleCellView builds for the Glance widget, but with ordinary Compose so they show in the IDE
 * preview pane. It holds no state and wires up no clicks.
 */
package app.widget.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources
import preview.PreviewSurface

/**
 * Only the width is a parameter; the height follows from the 1:3 aspect ratio, so the default 60dp
 * gives a 60 by 180dp pill.
 */
@Preview
@Composable
fun ControlCenterSliderVerticalWidgetPreview(width: Dp = 60.dp) = PreviewSurface {
    // After 8dp padding each cell is a 44dp square. Three cells fill 132dp of the 164dp inner
    // height, and SpaceEvenly splits the remaining 32dp into four 8dp gaps.
    Column(
        modifier = Modifier
            .width(width)
            .aspectRatio(1 / 3f)
            .background(MaterialTheme.colorScheme.background, CircleShape)
            .padding(8.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1 / 1f),
            contentAlignment = Alignment.Center,
        ) {
            // The dot is a tenth of the cell, about 4.4dp at the default width, in onSurface at
            // 35% alpha, matching ToggleCellView's inactive cell.
            Box(
                modifier = Modifier
                    .fillMaxSize(0.1f)
                    .background(
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f),
                        CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1 / 1f)
                .background(MaterialTheme.colorScheme.primary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The icon fills half the cell, 22dp at the default width, and is tinted onPrimary so
            // it reads against the primary circle.
            Icon(
                painter =
                painterResource(DrawableResources.sound_vibrate),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(0.5f),
                tint = MaterialTheme.colorScheme.onPrimary,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1 / 1f),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize(0.1f)
                    .background(
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f),
                        CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
            }
        }
    }
}
