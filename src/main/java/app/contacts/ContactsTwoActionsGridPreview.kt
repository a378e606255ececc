/*
 * Renders a design-time preview of a contacts widget: a square row with a contact photo on the
 * left and a column of two stacked round action buttons, call above message, on the right. The
 * spacer and the column are measured first, and the photo's weight takes whatever width is left.
 */
package app.contacts

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources
import preview.PreviewSurface
import app.widget.WidgetDimens

@Composable
@Preview
fun ContactsTwoActionsGridPreview() = PreviewSurface {
    // Fixed 156dp on both axes, so every weight below splits this square.
    Row(
        modifier = Modifier.size(156.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fills the row's height, and CircleShape rounds the corners at half the shorter side, so
        // this is a stadium unless the leftover width equals 156dp; background comes before clip,
        // so the fill is drawn in the shape and the image is cut to it.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(MaterialTheme.colorScheme.background, CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Crop scales the picture to cover the clipped shape without distortion.
            Image(
                painter = painterResource(DrawableResources.ic_contact_guy),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }

        Spacer(modifier = Modifier.size(12.dp))

        // The weighted children make the column take the full 156dp height, so each button's
        // diameter is (156dp minus WidgetDimens.paddingMedium) / 2.
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            // The weight fixes the height first, then aspectRatio sets the width to match, which
            // keeps a true circle; padding after clip shrinks the icon to the diameter minus 44dp.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f, matchHeightConstraintsFirst = true)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
                    .clip(CircleShape)
                    .padding(22.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(DrawableResources.ic_call),
                    contentDescription = null,
                    Modifier.fillMaxSize(),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }

            // This height is taken off before the two weights split what remains.
            Spacer(modifier = Modifier.size(WidgetDimens.paddingMedium))

            // Same sizing as the call button, so both circles come out equal.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f, matchHeightConstraintsFirst = true)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
                    .clip(CircleShape)
                    .padding(22.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(DrawableResources.ic_message),
                    contentDescription = null,
                    Modifier.fillMaxSize(),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}
