/*
 * Draws a design-time preview of a digital clock in which the current hour and minute sit side by
 * side, centred in a box of the given width and height. The font size comes from the smaller box
 * side and a ratio that getFontRatio reads for the oramac font. The hour text uses the pattern
 * from getHourPattern, and the minute text is always two digits.
 */
package clock

import preview.PreviewSurface
import app.time.getHourPattern
import app.ui.main.FontResources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import app.widget.getFontRatio

@Preview
@Composable
fun clockLockscreenBoldPreview(width: Dp = 312.dp, height: Dp = 156.dp) {
    val context = LocalContext.current
    // remember keeps the ratio across recompositions, so getFontRatio runs only on the first
    // composition.
    val fontRatio = remember { getFontRatio(context, FontResources.oramac) }
    // The font size is half the smaller side divided by fontRatio: for 312x156 with a ratio of
    // 1.3, that is 156 / 2.6 = 60, and the value is then used as sp.
    val fontSizePx = min(width, height).value.roundToInt() / (2f * fontRatio)
    // The time is read once per composition, so the preview does not tick on its own.
    val current = LocalDateTime.now()
    val hour = current.format(DateTimeFormatter.ofPattern(getHourPattern(context)))
    val minute = current.format(DateTimeFormatter.ofPattern("mm"))

    PreviewSurface {
        Row(
            modifier = Modifier
                .size(width, height),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row has no spacing, so the hour and minute meet at the horizontal centre of the
            // box.
            Text(
                text = hour,
                modifier = Modifier
                    .wrapContentSize(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = fontSizePx.sp,
                fontFamily = FontFamily(Font(FontResources.oramac)),
                textAlign = TextAlign.Right
            )
            Text(
                text = minute,
                modifier = Modifier
                    .wrapContentSize(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = fontSizePx.sp,
                fontFamily = FontFamily(Font(FontResources.oramac)),
                textAlign = TextAlign.Left
            )
        }
    }
}
