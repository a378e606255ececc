/*
 * Draws a static Compose preview of a square screen-time widget with rounded corners, filled with
 * the theme's primary color. The text is drawn in the theme's background color. A top column holds
 * a duration and a status label, and a bottom row spells out a time in a dot-matrix font. Every
 * font size is a fraction of `size`, so the text scales with the card.
 */
package app.widget.icon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.FontResources

/**
 * The preview renders at the default 156dp; callers can pass a different `size` to check how the
 * proportional text scales.
 */
@Preview
@Composable
fun ScreentimeTextWidgetPreview(
    size: Dp = 156.dp,
) {
    // Modifier order matters here: the size is fixed first, then clip comes before background so
    // the fill has rounded corners, then padding is applied last so the color reaches the edges
    // while content is inset 12dp (132dp of content at the default size). SpaceBetween pushes the
    // top column up and the row down.
    Column(
        modifier = Modifier
            .size(size = size)
            .then(
                other = Modifier
                    .clip(RoundedCornerShape(size = 24.dp))
                    .background(color = MaterialTheme.colorScheme.primary)
            )
            .padding(all = 12.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // A weighted child is measured after the unweighted Row, so its height is capped at what
        // the Row leaves. fillMaxSize then stretches it to that cap, which keeps the Row at the
        // bottom even if the top texts grow.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(weight = 1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The size is divided as a dp number and applied as sp: 156 / 8 gives 19.5sp. Because
            // the unit is sp, the system font scale can still enlarge this text inside a dp-sized
            // card.
            Text(
                text = "1h 11m",
                modifier = Modifier
                    .wrapContentWidth(),
                color = MaterialTheme.colorScheme.background,
                fontSize = (size.value / 8f).sp,
                fontFamily = FontFamily(
                    Font(resId = FontResources.frank_ruhl_libre_regular),
                ),
                textAlign = TextAlign.Start,
            )

            // Uses a twelfth of the size, which is 13sp at 156dp.
            Text(
                text = "OVER LIMIT",
                modifier = Modifier
                    .wrapContentWidth(),
                color = MaterialTheme.colorScheme.background,
                fontSize = (size.value / 12f).sp,
                fontFamily = FontFamily(
                    Font(resId = FontResources.frank_ruhl_libre_regular),
                ),
                textAlign = TextAlign.Start,
            )
        }

        // Bottom alignment lines up digits and unit letters of different sizes along their lower
        // edge rather than their tops.
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // The digits use a sixth of the size, 26sp at 156dp, so they are twice the height of
            // the unit letters. With font padding turned off, the glyph bounds sit closer to the
            // baseline, so the bottom alignment matches the visible digits.
            Text(
                text = "5",
                modifier = Modifier
                    .wrapContentWidth(),
                color = MaterialTheme.colorScheme.background,
                fontSize = (size.value / 6f).sp,
                fontFamily = FontFamily(
                    Font(resId = FontResources.led_dot_matrix),
                ),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )

            // The unit letter uses half the digit size, 13sp at 156dp.
            Text(
                text = "H",
                modifier = Modifier
                    .wrapContentWidth(),
                color = MaterialTheme.colorScheme.background,
                fontSize = (size.value / 12f).sp,
                fontFamily = FontFamily(
                    Font(resId = FontResources.led_dot_matrix),
                ),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                ),
            )

            // Same size and styling as the first digit, so both number groups look alike.
            Text(
                text = "44",
                modifier = Modifier
                    .wrapContentWidth(),
                color = MaterialTheme.colorScheme.background,
                fontSize = (size.value / 6f).sp,
                fontFamily = FontFamily(
                    Font(resId = FontResources.led_dot_matrix),
                ),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )

            // Matches the first unit letter at 13sp at 156dp, which keeps the row's two
            // number-and-unit pairs symmetric.
            Text(
                text = "m",
                modifier = Modifier
                    .wrapContentWidth(),
                color = MaterialTheme.colorScheme.background,
                fontSize = (size.value / 12f).sp,
                fontFamily = FontFamily(
                    Font(resId = FontResources.led_dot_matrix),
                ),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
    }
}
