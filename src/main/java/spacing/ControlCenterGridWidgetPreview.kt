/*
 * Draws a square control-center tile as a design-time preview: a rounded background column holding
 * two rows, each with two circular cells sized as fractions of one size parameter. The top row
 * shows wifi and bluetooth icons on the primary color, and the bottom row shows a mobile data icon
 * and the battery percentage on the surface color. Battery data is read once from the local
 * context, and only its percentage is displayed.
 */
package spacing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.battery.BatteryInfo
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.widget.WidgetDimens

/**
 * Every inner dimension scales from size; with the default 156.dp, each circle is 70.2.dp wide
 * (0.45 of size) and each icon is 39.dp (0.25 of size).
 */
@Preview
@Composable
fun ControlCenterGridWidgetPreview(
    size: Dp = 156.dp,
){
    val context= LocalContext.current
    // The battery reading uses the current context and a null second argument, and its percentage
    // feeds the text in the last cell.
    val batteryInfo = BatteryInfo.BatteryInfoReader.read(context, null)
    // size fixes both width and height to the same value, so the tile is square before any padding
    // is applied.
    val modifier = Modifier.size(size)
        .aspectRatio(1f)

    // RoundedCornerShape(20) is a percentage, so each corner radius is 20% of the shorter side,
    // which is 31.2.dp at the default size.
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background,shape = RoundedCornerShape(20))
            .padding(WidgetDimens.paddingMedium),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Row 1
        Row(
            modifier = Modifier.weight(1f, fill = false).width(size),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because fill is false, the weight only caps this circle at its share of the row
            // rather than stretching it, so the fixed size sets its preferred diameter.
            Box(
                modifier = Modifier.weight(1f, fill = false).size(size * 0.45f)
                    .aspectRatio(1f)
                    .background(MaterialTheme.colorScheme.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(DrawableResources.ic_wifi),
                    contentDescription = null,
                    modifier = Modifier.size(size * 0.25f),
                    tint = Color.White
                )
            }
            // This spacer's weight is 0.1 against each circle's 1, and with fill false it may
            // shrink below that share when the circles need the room.
            Spacer(modifier= Modifier.weight(0.1f, fill = false))
            Box(
                modifier = Modifier.weight(1f, fill = false).size(size * 0.45f)
                    .aspectRatio(1f)
                    .background(MaterialTheme.colorScheme.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(DrawableResources.ic_bluetooth),
                    contentDescription = null,
                    modifier = Modifier.size(size * 0.25f),
                    tint = Color.White
                )
            }
        }

        // Row 2
        Row(
            modifier = Modifier.weight(1f, fill = false).width(size),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The bottom row swaps primary for surface and tints its content with onBackground,
            // which keeps icons and text readable against the lighter circle.
            Box(
                modifier = Modifier.weight(1f, fill = false).size(size * 0.45f)
                    .aspectRatio(1f)
                    .background(MaterialTheme.colorScheme.surface, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(DrawableResources.ic_mobile_data),
                    contentDescription = null,
                    modifier = Modifier.size(size * 0.25f),
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
            Spacer(modifier= Modifier.weight(0.1f, fill = false))
            Box(
                modifier = Modifier.weight(1f, fill = false).size(size * 0.45f)
                    .aspectRatio(1f)
                    .background(MaterialTheme.colorScheme.surface, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Font size tracks the tile, so the default 156.dp gives 19.5.sp, and a reading of
                // 85 shows as "85%".
                Text(
                    text = "${batteryInfo.percentage}%",
                    fontSize = (size.value / 8).sp,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontFamily = FontFamily(Font(FontResources.led_dot_matrix))
                )
            }
        }
    }
}
