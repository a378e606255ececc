/*
 * Draws a static, circular preview of a media widget: calling the instance renders a themed disc
 * with a diameter of size dp. A Column laid over the disc spreads volume-up, a previous/next row
 * and volume-down from top to bottom. Artwork and a play icon are centred on top of that. Both
 * sizes are read as dp, so the caller picks the scale; nothing here holds state or reacts to
 * input.
 */
package app.widget.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources

/**
 * size is the disc diameter and iconSize is the edge of every control icon, both in dp; for
 * example, size 200 gives a 200 dp disc with 100 dp artwork.
 */
class CircleMediaWidgetPreviewContent(
    val size: Float,
    val iconSize: Float
) {
    @Composable
    operator fun invoke() {
        // Background and border share CircleShape, so the fill and the 3 dp ring follow the same
        // circle; children declared later in this Box draw above earlier ones.
        Box(
            modifier = Modifier
                .size(size.dp, size.dp)
                .background(
                    MaterialTheme.colorScheme.background,
                    shape = CircleShape
                )
                .border(
                    width = 3.dp,
                    color = MaterialTheme.colorScheme.surface,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Volume and track controls around the artwork
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // SpaceBetween in the Column pins this icon to the top and volume-down to the
                // bottom, with the previous/next row between them, all inside the 12 dp padding.
                Icon(
                    painter = painterResource(DrawableResources.ic_volume_up),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize.dp)
                        .aspectRatio(1f),
                    tint = MaterialTheme.colorScheme.onBackground
                )

                // fillMaxWidth with SpaceBetween pushes previous to the left edge and next to the
                // right, leaving the centre free for the artwork.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(DrawableResources.ic_previous_minimal),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize.dp),
                        tint = MaterialTheme.colorScheme.onBackground
                    )

                    Icon(
                        painter = painterResource(DrawableResources.ic_next_minimal),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize.dp),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }

                Icon(
                    painter = painterResource(DrawableResources.ic_volume_down),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize.dp),
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }

            // The artwork is half the disc diameter, cropped and clipped to a circle, then centred
            // with align, which overrides the Box's TopStart default.
            Image(
                painter = painterResource(DrawableResources.artworks_houdini),
                contentDescription = null,
                modifier = Modifier
                    .size((size / 2).dp)
                    .clip(CircleShape)
                    .align(Alignment.Center),
                contentScale =  ContentScale.Crop
            )

            // Declared after the artwork so it paints over it; the tint is fixed white rather than
            // taken from the theme.
            Icon(
                painter = painterResource(DrawableResources.ic_play_minimal),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(iconSize.dp),
                tint = Color.White
            )
        }
    }
}
