/*
 * Renders a preview of a square weather widget that describes current conditions in short phrases,
 * using fixed sample values. The radius parameter sets the square's side. After padding is
 * subtracted, radius also gives the icon size and one font size that all the text shares. Four
 * equal-weight rows show the temperature, the place, the feels-like temperature, and a condition
 * icon with its label. Each row mixes full-color values with half-transparent connecting words in
 * a dot-matrix font.
 */
package app.weather.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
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

/**
 * The radius must exceed twice WidgetDimens.paddingLarge so that the derived icon and text sizes
 * stay positive; the preview tool uses the 156dp default.
 */
@Preview
@Composable
internal fun WeatherCurrentWordsWidgetPreview(radius: Dp = 156.dp,) {
    // Padding is subtracted twice because the Column pads both sides, so this is the inner width
    // and height left for content.
    val availableSize = radius - WidgetDimens.paddingLarge * 2
    // The icon takes one sixth of the inner side. For example, 120dp available gives a 20dp icon.
    // The text size below gives 120 × 1.5 / 16 = 11.25sp, because maxOf picks 16. The Dp number is
    // reused as sp, so text follows the user's font scale while the box does not.
    val iconSize = availableSize / 6

    // Text is sized from the available space divided by the largest of the candidate line lengths
    val textSize = ((availableSize * 1.5f) / listOf(7, 12, 14, 16).maxOf { it }).value.sp

    // The rounded background comes before padding in the modifier chain, so it fills the whole
    // radius-sized square while the content sits inside the padded area.
    Column(
        modifier = Modifier
            .size(radius)
            .aspectRatio(ratio = 1f)
            .background(color = MaterialTheme.colorScheme.background, shape = RoundedCornerShape(20.dp))
            .padding(all = WidgetDimens.paddingLarge),
        verticalArrangement = Arrangement.spacedBy(space = 6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each of the four rows has weight 1, so they split the height left after the three 6dp
        // gaps equally, and each row centers its content vertically within its share.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Values use full onBackground color and connecting words use half alpha, so the data
            // stands out from the dimmer words around it.
            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = "24°",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = textSize,
                textAlign = TextAlign.Left,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            )
            // The leading space inside the string is the only gap between the two texts, because
            // the Row adds no spacing between children.
            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = " now",
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                fontSize = textSize,
                textAlign = TextAlign.Left,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            )
        }
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first three lines hold 7, 12 and 14 characters, matching the first three entries
            // in the line-length list used for textSize, so changing the sample text may call for
            // updating that list.
            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = "in ",
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                fontSize = textSize,
                textAlign = TextAlign.Left,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            )
            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = "Barcelona",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = textSize,
                textAlign = TextAlign.Left,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            )
        }
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = "feels like ",
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                fontSize = textSize,
                textAlign = TextAlign.Left,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            )
            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = "27°",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = textSize,
                textAlign = TextAlign.Left,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            )
        }
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null content description, accessibility services skip the icon and only the
            // label that follows names the condition; tint recolors the drawable to the theme
            // foreground.
            Icon(
                modifier = Modifier
                    .size(iconSize)
                    .aspectRatio(ratio = 1f),
                painter = painterResource(id = DrawableResources.clear_day),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
            )
            // The leading space separates the label from the icon, because the row places them
            // with no gap.
            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = " clear day",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = textSize,
                textAlign = TextAlign.Left,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            )
        }
    }
}
