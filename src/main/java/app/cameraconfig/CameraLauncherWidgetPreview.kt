/*
 * Draws a square preview of a camera launcher widget: a rounded card with a large two-line "35" /
 * "mm" label at the top and a small two-line "ROADTRIP" / "PHOTO" caption at the bottom. Every
 * font size is derived from the card size minus its padding, so changing size rescales all text.
 * The outer column's SpaceBetween pushes the two inner columns to the top and bottom edges.
 */
package app.cameraconfig

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.times
import app.widget.WidgetDimens

@Preview
@Composable
fun CameraLauncherWidgetPreview(size: Dp = 156.dp) {
    // Padding applies on every side, so it is subtracted twice from the size below.
    val innerPadding = WidgetDimens.paddingLarge
    // Space left inside the padding, split into three rows
    val bodyFontSize = ((size - 2 * innerPadding) / 3f).value
    // Caption text is one third of the body size, about 14.67 in the 44 example.
    val headerFontSize = bodyFontSize / 3.0f
    // Negative so that the offsets below move text upward.
    val topHeadroom = (-bodyFontSize)

    Column(
        modifier = Modifier
            .size(size)
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(innerPadding),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // With fill = false this column may take up to the space left after the caption column
        // without being stretched to fill it.
        Column(
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f, fill = false)
                .fillMaxWidth()
        ) {
            // Line height equal to the font size and no font padding keep each line box close to
            // the font size before the offsets apply.
            Text(
                modifier = Modifier
                    .offset(y = (topHeadroom / 5).dp)
                    .wrapContentWidth(),
                text = "35",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = bodyFontSize.sp,
                fontFamily = FontFamily(Font(app.ui.main.FontResources.lora_variable)),
                textAlign = TextAlign.Start,
                lineHeight = bodyFontSize.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .offset(y = (topHeadroom / 1.25f).dp),
                text = "mm",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = bodyFontSize.sp,
                fontFamily = FontFamily(Font(app.ui.main.FontResources.lora_variable)),
                textAlign = TextAlign.Start,
                lineHeight = bodyFontSize.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
        // Sized to its content, so SpaceBetween places it at the bottom of the padded card.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Caption lines use the dot-matrix font and the default line height, unlike the body
            // lines.
            Text(
                modifier = Modifier
                    .wrapContentWidth(),
                text = "ROADTRIP",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = headerFontSize.sp,
                fontFamily = FontFamily(Font(app.ui.main.FontResources.led_dot_matrix)),
                textAlign = TextAlign.Start,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            Text(
                modifier = Modifier
                    .wrapContentWidth(),
                text = "PHOTO",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = headerFontSize.sp,
                fontFamily = FontFamily(Font(app.ui.main.FontResources.led_dot_matrix)),
                textAlign = TextAlign.Start,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
    }
}
