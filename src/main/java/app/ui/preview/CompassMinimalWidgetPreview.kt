/*
 * Draws a design-time preview of a minimal compass widget: a circular background of size
 * containerSize holding an arrow icon at the center and a small primary-colored dot pinned to the
 * top edge. It uses no live data, and every inner size scales from containerSize.
 */
package app.ui.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources
import preview.PreviewSurface
import app.widget.WidgetDimens

@Preview
@Composable
fun CompassMinimalWidgetPreview(
    containerSize: Dp = 156.dp,
) {
    // The dial is the container minus the small padding on both sides, so with padding p the
    // default 156.dp container gives a dial of 156.dp − 2p.
    val dialSize = containerSize - WidgetDimens.paddingSmall.times(2f)
    PreviewSurface {
        Box(
            modifier = Modifier
                .size(containerSize)
                .background(MaterialTheme.colorScheme.background, shape = CircleShape)
                .padding(WidgetDimens.paddingSmall),
            contentAlignment = Alignment.Center
        ) {
            // The icon is a sixth of the dial across and turned 90 degrees counterclockwise; with
            // a null contentDescription, accessibility services skip it.
            Icon(
                painter = painterResource(DrawableResources.ic_arrow_dots),
                contentDescription = null,
                modifier = Modifier
                    .size(dialSize / 6f)
                    .rotate(-90f),
                tint = MaterialTheme.colorScheme.onBackground
            )
            // The dot is a twelfth of the dial, half the icon's size, and sits at the top center
            // inside the padding, because align places it within the padded Box.
            Box(
                Modifier
                    .size(dialSize / 12f)
                    .background(MaterialTheme.colorScheme.primary, shape = CircleShape)
                    .align(Alignment.TopCenter)
            )
        }
    }
}
