/*
 * A Compose preview of the battery widget: it reads battery data once from the current context,
 * then shows the charging state and percentage as text above a circular progress ring. The single
 * Dp parameter sets the square's side and also drives the ring size, so changing it rescales the
 * layout. The outer Column uses SpaceBetween to place the text group at the top and the ring at
 * the bottom.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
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
import app.ui.commons.CircleProgressView
import app.ui.main.FontResources

@Preview
@Composable
fun BatteryCircleProgressWidgetPreview(modifier: Dp = 156.dp) {
    val context = LocalContext.current
    val data = BatteryInfo.read(context, null)
    val batteryLevel = data.percentage
    val isCharging = data.charging

    val batteryLevelSP = 32.sp
    val chargingStatusSP = 17.sp
    // The 32dp subtracted matches the 16dp padding on each side, so with the default 156dp the
    // ring box is (156 − 32) / 3 ≈ 41.3dp high.
    val gapSize = (modifier - 32.dp) / 3
    Column(
        modifier = Modifier
            .size(modifier)
            .aspectRatio(1f)
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // With weight(1f, fill = false), the text group may take up to the leftover height but
        // keeps its natural size, so the ring box keeps its fixed height.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .fillMaxWidth()
        ) {
            // The status line is drawn at half alpha and in the same dot-matrix font as the
            // percentage, but smaller, so the percentage stands out.
            Text(
                text = if (isCharging) "charging" else "discharging",
                modifier = Modifier.wrapContentSize(),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = .5f),
                fontSize = chargingStatusSP,
                textAlign = TextAlign.Right,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix))
            )
            Text(
                text = "$batteryLevel%",
                modifier = Modifier.wrapContentSize(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = batteryLevelSP,
                textAlign = TextAlign.Right,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix))
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(gapSize),
            contentAlignment = Alignment.BottomEnd
        ) {
            // The level is converted to a float before dividing, so a level of 75 gives progress
            // 0.75 and not the 0 that integer division would produce.
            CircleProgressView(
                size = gapSize,
                strokeWidth = 2.dp,
                progress = batteryLevel.toFloat() / 100,
                from = MaterialTheme.colorScheme.primary,
                to = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
            )
        }
    }
}
