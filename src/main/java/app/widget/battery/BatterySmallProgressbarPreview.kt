/*
 * Compose preview of a small pill-shaped battery widget that reads the current battery state from
 * the device. A fixed-size row splits its inner width into three equal weighted slots: the
 * percentage in a dot-matrix font, a charging icon or an empty spacer, and a horizontal progress
 * bar. Text size, icon size and bar size are all derived from w and h, so the layout scales with
 * them.
 */
package app.widget.battery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.battery.BatteryInfo
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.widget.WidgetDimens

@Preview(widthDp = 210, heightDp = 64)
@Composable
fun BatterySmallProgressbarWidgetPreview(
    w: Dp = 210.dp,
    h: Dp = 64.dp
) {
    val context = LocalContext.current
    val battery = BatteryInfo.read(context, null)
    val percent = battery.percentage
    val charging = battery.charging
    val lPadding = WidgetDimens.paddingLarge
    // Font size is the height minus twice the medium padding, divided by four, with the dp value
    // reused as sp. With h at 64.dp and padding p, it is (64 − 2p)/4 sp.
    val pHeight = (h - WidgetDimens.paddingMedium * 2) / 4f
    // Horizontal padding of twice lPadding on each side removes four lPadding in total, and the
    // rest is split in three to match one weighted slot.
    val pWidth = (w - lPadding * 4) / 3f
    val colorScheme = MaterialTheme.colorScheme

    Row(
        modifier = Modifier
            .size(w, h)
            .background(colorScheme.background, RoundedCornerShape(h))
            .padding(horizontal = lPadding * 2),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        Row(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$percent%",
                color = colorScheme.onBackground,
                fontSize = pHeight.value.sp,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                textAlign = TextAlign.Start
            )
        }
        // When not charging, a weighted Spacer fills the middle slot so the text and bar keep
        // their positions.
        if (charging) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f).padding(end = 4.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Icon(
                    painter = painterResource(DrawableResources.ic_charging_battery),
                    contentDescription = null,
                    tint = colorScheme.primary,
                    modifier = Modifier.size(h / 4.5f)
                )
            }
        } else Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier.weight(1f).width(pWidth).fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            // The track is half-alpha onBackground and spans the full bar width; h / 5 gives
            // 12.8.dp at the default height.
            Box(
                modifier = Modifier
                    .width(pWidth)
                    .height(h / 5f)
                    .background(colorScheme.onBackground.copy(0.5f), RoundedCornerShape(h)),
                contentAlignment = Alignment.TopStart
            ) {}

            // The fill is drawn after the track, so it stacks on top from the start edge. At 40
            // percent and a pWidth of 50.dp, the fill is 20.dp wide.
            Box(
                modifier = Modifier
                    .width(pWidth * (percent / 100f))
                    .height(h / 5f)
                    .background(colorScheme.primary, RoundedCornerShape(h)),
                contentAlignment = Alignment.TopStart
            ) {}
        }
    }
}
