/*
 * Draws a fixed, non-interactive picture of the sound-mode slider: a pill-shaped row of three
 * equal square cells. The centre cell is filled with the primary colour and shows the
 * sound_vibrate icon, and the outer two show only a faint dot. Every size is derived from the
 * single height argument, so the picture keeps its proportions at any height.
 */
package widgets.controlcenter.slider

import app.ui.main.DrawableResources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Static three-cell layout of the horizontal slider, with the middle cell selected.
 */
@Composable
internal fun SliderPreviewContent(
  height: Float
) {
  // height is in dp, and aspectRatio(3f) makes the row three times as wide; CircleShape on a wide
  // box gives rounded ends. Example: height 48 gives a 144x48 row, and the 8dp vertical padding
  // leaves 32dp for the cells.
  Row(
    modifier = Modifier
      .height(height.dp)
      .aspectRatio(3f)
      .background(MaterialTheme.colorScheme.background, CircleShape)
      .padding(vertical = 8.dp),
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.Top
  ) {
    // fillMaxHeight followed by aspectRatio(1f) makes each cell a square as tall as the padded
    // row, 32x32 in the example; SpaceEvenly spreads the three cells across the width.
    Box(
      modifier = Modifier
        .fillMaxHeight()
        .aspectRatio(1f),
      contentAlignment = Alignment.Center
    ) {
      // The dot is 10% of its cell, 3.2dp in the example, drawn in onSurface at 35% alpha so it
      // reads as an unselected position.
      Box(
        modifier = Modifier
          .fillMaxSize(0.1f)
          .background(
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f),
            CircleShape
          ),
        contentAlignment = Alignment.Center
      ) {}
    }
    Box(
      modifier = Modifier
        .fillMaxHeight()
        .aspectRatio(1f)
        .background(
          MaterialTheme.colorScheme.primary,
          CircleShape
        ),
      contentAlignment = Alignment.Center
    ) {
      // The icon takes half the cell, 16dp in the example, and is tinted onPrimary so it contrasts
      // with the primary circle behind it.
      Icon(
        painter = painterResource(DrawableResources.sound_vibrate),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(0.5f),
        tint = MaterialTheme.colorScheme.onPrimary
      )
    }
    Box(
      modifier = Modifier
        .fillMaxHeight()
        .aspectRatio(1f),
      contentAlignment = Alignment.Center
    ) {
      // This faded dot mirrors the first cell on the right-hand side.
      Box(
        modifier = Modifier
          .fillMaxSize(0.1f)
          .background(
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f),
                CircleShape
                ),
        contentAlignment = Alignment.Center
      ) {}
    }
  }
}
