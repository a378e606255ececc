/*
 * Draws a static preview of a vertical digital clock widget: the current hour and minute are
 * stacked in a pill-shaped column, both in the FontResources.led_dot_matrix font, with a text size
 * taken from the width.
 */
package widget.preview.clock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import app.time.getHourPattern
import app.ui.main.FontResources
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

@Composable
@Preview
fun ClockDigitalVerticalWidgetPreview(
    width: Dp = 78.dp,
    height: Dp = 156.dp
) {
    val context = LocalContext.current
    // The text size depends only on the width. With the default 78 dp, 78 / 2.25 = 34.67, which
    // rounds to 35 sp for both lines; the height plays no part.
    val textSize = (width.value.roundToInt() / 2.25f).roundToInt()
    // The time is read once per composition, so the digits stay fixed until something recomposes
    // this function.
    val time = LocalDateTime.now()
    // The hour pattern comes from getHourPattern with the current context, unlike the minute
    // pattern, which is fixed.
    val hourText = time.format(DateTimeFormatter.ofPattern(getHourPattern(context)))
    val minuteText = time.format(DateTimeFormatter.ofPattern("mm"))
    // The corner radius is half the width (39 dp by default), so the 156 dp tall column gets
    // semicircular top and bottom ends. Padding comes after background, so the 12 dp inset shrinks
    // only the text area, not the drawn shape.
    Column(
        modifier = Modifier
            .width(width)
            .height(height)
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(width / 2f)
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The hour sits above the minutes; fillMaxWidth plus TextAlign.Center centres each line
        // horizontally.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = hourText,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = textSize.sp,
            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            textAlign = TextAlign.Center,
        )
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = minuteText,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = textSize.sp,
            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            textAlign = TextAlign.Center,
        )
    }
}
