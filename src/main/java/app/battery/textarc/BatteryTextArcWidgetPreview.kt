/*
 * Renders a design-time preview of the text-arc battery widget from the device's live battery
 * state. read is called with a null intent, so it pulls the sticky battery broadcast through the
 * composable's Context. A pill-shaped row, made by CircleShape on a wider-than-tall box, holds a
 * square progress view beside the percentage text. A lightning bolt is overlaid on the progress
 * view while charging, and the text switches to the primary color.
 */
package app.battery.textarc

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.battery.BatteryInfo
import app.ui.commons.NothingText
import app.ui.commons.ProgressView
import app.ui.main.DrawableResources
import preview.PreviewSurface
import app.widget.WidgetDimens

@Preview
@Composable
public fun BatteryTextArcWidgetPreview(
    width: Dp = 210.dp,
    height: Dp = 78.dp
) {
    val context: Context = LocalContext.current
    // This runs each time the composable executes, because the value is not remembered across
    // recompositions.
    val batteryInfo: BatteryInfo = BatteryInfo.BatteryInfoReader.read(context, null)

    PreviewSurface {
        Row(
            modifier = Modifier
                .size(width = width, height = height)
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = CircleShape
                )
                .padding(WidgetDimens.paddingMedium),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // fillMaxHeight with aspectRatio(1f) makes a square whose side equals the row's inner
            // height, which is 78dp less the vertical padding with the defaults.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f),
                contentAlignment = Alignment.Center
            ) {
                // Dividing by 100f maps 0..100 to a 0..1 fraction, e.g. 45 becomes 0.45.
                ProgressView(
                    fraction = batteryInfo.percentage / 100f,
                    size = height,
                    color = Color(0x38B3B3B3)
                )
                // The bolt is declared after the ProgressView, so the Box draws it on top at half
                // the square's size.
                if (batteryInfo.charging) {
                    Icon(
                        painter = painterResource(DrawableResources.ic_lightning_bolt_polygonal),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier
                            .fillMaxSize(0.5f)
                    )
                }
            }

            // This Box is measured after the square, so fillMaxSize takes the row width that is
            // left, and the text is centered within it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                NothingText(
                    text = "${batteryInfo.percentage}%",
                    color = if (batteryInfo.charging) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onBackground
                    },
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Black
                )
            }
        }
    }
}
