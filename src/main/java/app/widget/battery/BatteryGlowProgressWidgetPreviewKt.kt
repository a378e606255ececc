/*
 * Draws a square battery widget mock-up for the Compose preview. It reads the battery state once
 * per composition, shows a charging or discharging label at the top, and draws a horizontal bar at
 * the bottom whose filled part matches the battery percentage. Every inner size is derived from
 * the single size parameter, so the bar thickness and corner radius scale with the widget.
 */
package app.widget.battery

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.battery.BatteryInfo
import app.ui.main.FontResources
import app.widget.WidgetDimens

@Preview
@Composable
fun BatteryGlowProgressWidgetPreview(
    size: Dp = 156.dp
) {
    val context: Context = LocalContext.current
    // The reading is held in a plain val rather than Compose state, so battery changes do not by
    // themselves trigger recomposition; the widget shows the value read at composition time.
    val batteryInfo = BatteryInfo.BatteryInfoReader.read(context,null)
    val isCharging = batteryInfo.charging
    // Bar thickness is a quarter of the inner width after both side paddings are removed. For
    // example, if paddingXLarge were 16.dp, the default 156.dp gives (156 - 32) / 4 = 31.dp.
    val barSize = (size - WidgetDimens.paddingXLarge*2)/4f


    // The background and rounded shape are applied before padding, so the colour fills the whole
    // square while the content is inset. SpaceBetween pushes the label to the top and the scale
    // and bar to the bottom.
    Column(
        modifier = Modifier
            .size(size)
            .aspectRatio(1f)
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(WidgetDimens.paddingXLarge),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        // With fill = false, weight lets this column use at most the leftover height without being
        // stretched to fill it, so the bottom column keeps its measured height.
        Column(
            modifier = Modifier
                .weight(weight = 1f,fill = false)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = if (isCharging) "charging" else "discharging",
                modifier = Modifier
                    .wrapContentSize(),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                fontSize = 17.sp,
                fontFamily = FontFamily(
                    Font(FontResources.led_dot_matrix)
                ),
                textAlign = TextAlign.Right,
            )
        }

        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {

            // The three scale labels sit at the start edge, at the end edge and between them, with
            // equal gaps between the labels.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "0",
                    modifier = Modifier
                    ,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                    fontSize = 17.sp,
                    fontFamily = FontFamily(
                        Font(FontResources.led_dot_matrix)
                    ),
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = "50",
                    modifier = Modifier
                    ,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                    fontSize = 17.sp,
                    fontFamily = FontFamily(
                        Font(FontResources.led_dot_matrix)
                    ),
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = "100",
                    modifier = Modifier
                    ,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                    fontSize = 17.sp,
                    fontFamily = FontFamily(
                        Font(FontResources.led_dot_matrix)
                    ),
                    textAlign = TextAlign.Center,
                )
            }

            // The track and the fill are stacked in this box. BottomStart anchors both to the
            // start edge, so the fill grows from the left.
            Box(
                contentAlignment = Alignment.BottomStart,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .height(barSize)
            ) {

                // The full-width track is drawn first, at half opacity. Its corner radius is a
                // quarter of the bar height, which keeps the rounding in proportion when size
                // changes.
                Box(
                    contentAlignment = Alignment.BottomEnd,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(barSize)
                        .background(
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                            shape = RoundedCornerShape(barSize/4)
                        )
                ) {

                }

                // The fill width is the percentage divided by 100, so 42 fills 0.42 of the width.
                // It is declared after the track, so it draws on top of it with the same radius.
                Box(
                    contentAlignment = Alignment.BottomEnd,
                    modifier = Modifier
                        .fillMaxWidth((batteryInfo.percentage)/100f)
                        .height(barSize)
                        .background(
                            color = MaterialTheme.colorScheme.primary,
                            shape = RoundedCornerShape(barSize/4)
                        )
                ) {

                }
            }

        }
    }
}
