/*
 * Draws a sample countdown widget for the Compose preview: a rounded card of the given size, with
 * a title and a days-left line at the top and a dotted progress bar at the bottom. Every font size
 * is derived from the card size, so the proportions hold when a different size is passed. The
 * texts and the progress value are fixed sample data, and the colours come from the current
 * Material theme.
 */
package toolbars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.dev.somethingwidgets.R
import app.ui.commons.HorizontalDottedProgressBar

@Preview
@Composable
fun CounterSimpleWidgetPreview(size: Dp = 156.dp) {
    Column(
        modifier = Modifier
            .size(size)
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(24.dp))
            .padding(12.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The weight limits this column to the height left after the bar row, so long text cannot
        // push the bar out of the card. With fill = false it may end up shorter, and SpaceBetween
        // then keeps the row at the bottom.
        Column(
            modifier = Modifier.fillMaxSize().weight(weight = 1f, fill = false),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Dividing a Dp by an Int gives a Dp, and its raw value becomes sp. At the default
            // 156.dp the title gets 156 / 12 = 13sp and the line below it 156 / 14 ≈ 11.1sp.
            Text(
                modifier = Modifier.wrapContentWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = (size / 12).value.sp,
                textAlign = TextAlign.Start,
                fontFamily = FontFamily(Font(R.font.frank_ruhl_libre_regular)),
                text = "New Year's Eve 🎆",
            )
            Text(
                modifier = Modifier.wrapContentWidth(),
                color = MaterialTheme.colorScheme.primary,
                fontSize = (size / 14).value.sp,
                textAlign = TextAlign.Start,
                fontFamily = FontFamily(Font(R.font.lettera_mono)),
                text = "10 days left",
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            // A progress of 0.25f is a quarter of the bar. Three theme colours are passed
            // separately for the current, remaining and done parts.
            HorizontalDottedProgressBar(
                progress = 0.25f,
                current = MaterialTheme.colorScheme.onBackground,
                remaining = MaterialTheme.colorScheme.onSurface,
                done = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
