/*
 * Draws a static design-time preview of the calendar countdown widget. It is a square rounded card
 * holding a sample remaining time at the top and, below it, an "until" label over a sample event
 * name. All three texts use the dot-matrix font and one shared size taken from the card's side
 * length.
 */
package app.widget.countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.FontResources
import app.ui.main.StringResIds
import app.widget.WidgetDimens

@Composable
@Preview
fun CalendarCountdownWidgetPreview(size: Dp = 156.dp) {
    val padding = WidgetDimens.paddingLarge
    // The text size is the inner width divided by 6.5, and only the raw number is kept and used as
    // sp. For example, 13dp padding on a 156dp side gives (156 − 26) / 6.5 = 20sp.
    val textSize = (size.value - 2f * padding.value) / 6.5f

    // The background is applied before padding, so the colour fills the whole square and only the
    // content is inset. SpaceBetween pushes the time to the top edge and the label group to the
    // bottom.
    Column(modifier = Modifier
        .size(size)
        .background(
            MaterialTheme.colorScheme.background,
            shape = RoundedCornerShape(24.dp)
        )
        .padding(padding),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start) {
        // The arguments 1 and 30 fill the hours and minutes slots of the short duration string.
        Text(
            text = stringResource(StringResIds.hours_minutes_short, 1, 30),
            modifier = Modifier.wrapContentWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = textSize.sp,
            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            textAlign = TextAlign.Start
        )

        // weight with fill = false caps this group at the height left after the time text without
        // stretching it to fill that height.
        Column(modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The label uses the primary colour, which sets it apart from the onBackground time
            // and the secondary-coloured event name.
            Text(
                text = stringResource(StringResIds.until),
                modifier = Modifier.wrapContentWidth(),
                color = MaterialTheme.colorScheme.primary,
                fontSize = textSize.sp,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                textAlign = TextAlign.Start
            )

            // The event name is a fixed sample string rather than a string resource, so it is not
            // localized.
            Text(
                text = "📈 DAILY MEETING",
                modifier = Modifier.wrapContentWidth(),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = textSize.sp,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                textAlign = TextAlign.Start
            )
        }
    }
}
