/*
 * Draws a circular battery preview: a background circle, a progress ring filled to the battery
 * percentage, a centred icon and, only while charging, a small lightning-bolt badge. The outer Box
 * stacks the ring beneath a Column that spaces the icon and badge vertically.
 */
package app.ui.wrappers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.battery.BatteryInfo
import app.ui.commons.ProgressView
import app.ui.main.DrawableResources

@Preview
@Composable
fun BatteryDeviceWidgetPreview(size: Dp = 78.dp) {
    val ctx = LocalContext.current
    // Read once during composition with a null second argument, and nothing here reads it again,
    // so both the ring and the badge reflect this single reading.
    val batteryInfo = BatteryInfo.BatteryInfoReader.read(ctx, null)
    Box(
        Modifier.size(size)
            .aspectRatio(1f)
            .background(color = MaterialTheme.colorScheme.background, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Declared first in the Box, so it draws behind the Column; the fraction divides the
        // percentage by 100, so 45 gives 0.45.
        ProgressView(
            size = size,
            color = Color(0x38B3B3B3),
            fraction = batteryInfo.percentage / 100f,
        )
        // Matches the outer Box's size so SpaceEvenly splits the full diameter into equal gaps
        // around the icon and, when present, the badge.
        Column(
            Modifier.size(size).aspectRatio(1f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                Modifier.wrapContentSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Takes half of the incoming constraints, so with the default 78.dp size the icon
                // is about 39dp.
                Icon(
                    painter = painterResource(DrawableResources.np1),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(0.5f),
                    tint = MaterialTheme.colorScheme.onBackground,
                )
            }
            if (batteryInfo.charging) {
                // A quarter of the Column's constraints, about 19.5dp at 78.dp, kept square and
                // given a circular primary-coloured background.
                Box(
                    Modifier
                        .fillMaxSize(0.25f)
                        .aspectRatio(1f)
                        .background(color = MaterialTheme.colorScheme.primary, shape = CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(DrawableResources.ic_lightning_bolt_polygonal),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(0.85f),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}
