/*
 * Draws a static preview of a small horizontal weather widget: a fixed "29°" label and a
 * thunderstorm icon sit side by side on a pill-shaped background, and both the text and icon sizes
 * are derived from the height.
 */
package widget.preview.weather

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.widget.WidgetDimens

@Composable
@Preview
fun WeatherSmallTemperatureWidgetPreview(
    width: Dp = 210.dp,
    height: Dp = 78.dp
) {
    // The icon size scales with the height: with the defaults, 78 dp / 1.75 ≈ 44.6 dp.
    val iconSize = height / 1.75f
    // The corner radius equals the full height, which is more than half of it, so Compose caps the
    // corners and both ends come out fully rounded. Padding after background insets only the
    // content.
    Row(
        modifier = Modifier
            .width(width)
            .height(height)
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(height)
            )
            .padding(WidgetDimens.paddingXLarge),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The font size reuses the height's Dp number as sp: 78 / 2.75 ≈ 28.4 sp with the
        // defaults.
        Text(
            modifier = Modifier
                .wrapContentWidth(),
            text = "29°",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = (height / 2.75f).value.sp,
            fontFamily = FontFamily(Font(FontResources.nothing_regular)),
            textAlign = TextAlign.Center,
        )
        // A fixed 12 dp gap separates the temperature from the icon inside the centred row.
        Spacer(Modifier.size(12.dp))
        // A null contentDescription leaves the icon out of accessibility announcements, and
        // aspectRatio(1f) keeps it square at iconSize.
        Icon(
            painter = painterResource(DrawableResources.thunderstorm),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .aspectRatio(1f),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
}
