/*
 * Draws a fixed screen-time widget preview: a dotted progress bar at three quarters sits above a
 * "1H 11M" reading in the LED dot-matrix font. Every text and dot size comes from the single size
 * argument, so changing it rescales the whole layout together. No real usage data is read.
 */
package app.widget.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.commons.HorizontalDottedProgressBar
import app.ui.main.FontResources

/**
 * Sizes at or below 32 dp make paddingSize zero or negative, and every derived size with it.
 */
@Preview
@Composable
fun ScreentimeProgressbarWidgetPreview(
    size: Dp = 156.dp
) {
    // At the default, 156 - 32 gives 124 dp. This drives the derived sizes only; the padding
    // actually applied below totals 36 dp per side.
    val paddingSize = (size - 32.dp)
    // 124 / 5 gives 24.8 dp for the digits, and halving that gives 12.4 dp for the H and M
    // letters.
    val textSize = (paddingSize / 5f)
    val subTextSize = (textSize / 2f)

    // The two paddings stack, leaving an 84 dp square at the default size. SpaceBetween puts the
    // bar at its top and the reading at its bottom.
    Column(
        modifier = Modifier
            .size(size)
            .aspectRatio(1f)
            .background(MaterialTheme.colorScheme.background)
            .padding(20.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {


        // 4.96 dp at the default size.
        val pSize = paddingSize * 2f / 50f
        // Done dots use full onBackground and remaining dots the same colour at 35% alpha.
        HorizontalDottedProgressBar(
            progress = 0.75f,
            dotSize = pSize,
            done = MaterialTheme.colorScheme.onBackground,
            remaining = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.35f),
        )


        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {


            // Bottom alignment lines up digits and smaller letters along their lower edges.
            // Turning off font padding keeps those edges close to the glyphs.
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                // The dp figure is reused as a raw sp number, so 24.8 dp becomes 24.8 sp.
                Text(
                    text = "1",
                    modifier = Modifier
                        .wrapContentSize(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = textSize.value.sp,
                    fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        )
                    )
                )

                // The negative offset lifts the letter after layout without moving its neighbours:
                // 12.4 / 4.5 raises it about 2.76 dp at the default size.
                Text(
                    text = "H",
                    modifier = Modifier
                        .wrapContentSize()
                        .offset(y = -(subTextSize / 4.5f)),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = subTextSize.value.sp,
                    fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        )
                    )
                )


                // The leading space separates the minutes from the H.
                Text(
                    text = " 11",
                    modifier = Modifier
                        .wrapContentSize(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = textSize.value.sp,
                    fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        )
                    )
                )

                // Raised by 12.4 / 4 = 3.1 dp at the default size, slightly more than the H.
                Text(
                    text = "M",
                    modifier = Modifier
                        .wrapContentSize()
                        .offset(y = -(subTextSize / 4f)),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = subTextSize.value.sp,
                    fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        )
                    )
                )

            }
        }
    }

}
