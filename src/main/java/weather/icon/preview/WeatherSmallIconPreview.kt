/*
 * Renders a design-time preview of a small weather icon: a snow drawable tinted with the theme's
 * foreground colour, centred on a circle filled with the theme's background colour. The icon is
 * scaled to a fixed fraction of the circle's size.
 */
package weather.icon.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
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
import app.ui.main.DrawableResources as DrawableRes

@Preview
@Composable
fun weatherSmallIconPreview(
    size: Dp = 78.dp,
) {
    // The icon takes 60% of the circle, so the default 78dp gives an icon of 46.8dp.
    val iconSize = size * 0.6f

    // The background is drawn after the size is set, so the circle fills the full square box.
    Box(
        modifier = Modifier
            .size(size)
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = CircleShape
            )
            .aspectRatio(1f),
        contentAlignment = Alignment.Center
    ) {
        // With a null content description, accessibility services treat the icon as decorative.
        Icon(
            modifier = Modifier
                .size(iconSize)
                .aspectRatio(1f),
            painter = painterResource(DrawableRes.snow),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}
