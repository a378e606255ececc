/*
 * Renders a preview of a small circular weather widget showing a fixed temperature string. The
 * colour is drawn as a circle filling the square of the given size, and the text is centred both
 * ways inside it. The font size is derived from that size, so the text scales with the widget.
 */
package widget.preview.weather

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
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
import app.widget.WidgetDimens
import kotlin.math.sqrt

@Preview
@Composable
fun WeatherSmallCircleTemperatureWidgetPreview(sizeInDp: Dp = 78.dp) {
    val containerSize = sizeInDp
    // Dividing by 2√2 (about 2.83) gives half the side of the largest square that fits inside a
    // circle of this diameter. The default 78 dp gives about 27.6.
    val textSize = containerSize / (sqrt(2f) * 2)
    // The background comes before the padding, so the circle covers the full size and the padding
    // only insets the text.
    Row(
        modifier = Modifier
            .size(containerSize)
            .background(MaterialTheme.colorScheme.background, CircleShape)
            .padding(WidgetDimens.paddingMedium),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.wrapContentWidth(),
            text = "25°",
            fontSize = textSize.value.sp,
            fontFamily = FontFamily(Font(R.font.lettera_std)),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}
