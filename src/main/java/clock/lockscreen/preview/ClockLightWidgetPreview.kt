/*
 * Renders a design-time preview of a clock widget that shows the current hour and minute side by
 * side in one custom font, centred in a box of the given width and height. The font's measured
 * ratio sets the text size from the box's smaller side, so the digits scale with the preview's
 * dimensions. Both strings are formatted from one timestamp, which is read again on each
 * recomposition, so the preview shows a fixed moment rather than a ticking clock.
 */
package clock.lockscreen.preview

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
import app.ui.main.FontResources
import preview.PreviewSurface
import app.time.getHourPattern
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import app.widget.getFontRatio

/**
 * The defaults give a 2:1 box; passing other sizes changes the text size through the smaller side.
 */
@Preview
@Composable
fun clockLightWidgetPreview(
    width: Dp = 312.dp,
    height: Dp = 156.dp
) {
    val context = LocalContext.current
    val fontRes = FontResources.futuristic_armour
    // Kept across recompositions with no key, so the ratio is measured once and is not measured
    // again if the context changes.
    val fontRatio = remember {
        getFontRatio(context, fontRes)
    }

    // Font size derived from the smaller side and the font's measured ratio
    val textSize = min(width, height).value.roundToInt() / (2 * fontRatio)

    // Read once so that the hour and minute come from the same instant and cannot straddle a
    // minute boundary.
    val now = LocalDateTime.now()
    // The hour pattern comes from the context, so the hour format follows whatever getHourPattern
    // chooses for it.
    val hourText = now.format(
        DateTimeFormatter.ofPattern(getHourPattern(context))
    )

    // Always two digits, so a time such as 9:05 shows its minutes as 05.
    val minuteText = now.format(
        DateTimeFormatter.ofPattern("mm")
    )

    PreviewSurface {
        // Centring both ways keeps the pair of numbers in the middle of the box, with no separator
        // between them.
        Row(
            modifier = Modifier.size(width, height),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = hourText,
                modifier = Modifier.wrapContentSize(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = textSize.sp,
                fontFamily = FontFamily(Font(fontRes)),
                textAlign = TextAlign.Right,
            )

            Text(
                text = minuteText,
                modifier = Modifier.wrapContentSize(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = textSize.sp,
                fontFamily = FontFamily(Font(fontRes)),
                textAlign = TextAlign.Left,
            )
        }
    }
}
