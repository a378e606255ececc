/*
 * Draws a square badge that is badgeSize on each side. It has the theme background with 24 dp
 * rounded corners and holds the new icon tinted in the primary color.
 */
package app.home.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.widget.WidgetDimens

@Composable
@Preview
fun NewWidgetsPreview(badgeSize: Dp = 156.dp) {
    // New badge
    Box(
        modifier = Modifier
            .size(badgeSize)
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(24.dp)
            )
            .padding(WidgetDimens.paddingLarge),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes after background, so the fill covers the whole badge. The icon takes 75%
        // of the padded area, anchored top-start. It has no content description, so it counts as
        // decorative.
        Icon(
            painter = painterResource(DrawableResources.ic_new),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.fillMaxSize(0.75f)
        )
    }
}
