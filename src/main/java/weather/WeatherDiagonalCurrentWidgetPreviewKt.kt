/*
 * Lays out a static weather widget preview inside a rounded, padded square. A snow icon sits at
 * the top start, and a temperature and condition label sit at the bottom end; SpaceBetween pushes
 * the two groups to opposite corners. The icon size comes from the size parameter, and both text
 * sizes come from the icon size, so the whole widget scales together.
 */
package weather

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.widget.WidgetDimens

@Preview
@Composable
fun WeatherDiagonalCurrentWidgetPreview(size: Dp = 156.dp) {
    Column(
        modifier = Modifier
            .size(size)
            .background(
                MaterialTheme.colorScheme.background,
                RoundedCornerShape(24.dp)
            )
            .padding(WidgetDimens.paddingLarge),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Half of the size less one paddingLarge; for example, if paddingLarge were 16.dp, the
        // default 156.dp would give a 70.dp icon.
        val imageSize = min(size - WidgetDimens.paddingLarge, size - WidgetDimens.paddingLarge) / 2f
        // With fill = false, the weight lets the icon take at most the space the text column
        // leaves, without stretching it to fill that space.
        Icon(
            painter = painterResource(DrawableResources.snow),
            contentDescription = null,
            modifier = Modifier
                .weight(1f, fill = false)
                .size(imageSize)
                .aspectRatio(1f),
            tint = MaterialTheme.colorScheme.onBackground
        )
        // Fills the width so that End alignment moves both labels to the right edge.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // Font size is the icon's dp value read as sp: a third of it here, so 70.dp gives
            // about 23.3.sp, and a 5.5th below, about 12.7.sp.
            Text(
                text = "-25°",
                modifier = Modifier.wrapContentWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = (imageSize.value / 3f).sp,
                fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_variable)),
                textAlign = TextAlign.End
            )
            // Kotlin's uppercase() uses locale-invariant rules, so this label always reads SNOW.
            Text(
                text = "snow".uppercase(),
                modifier = Modifier.wrapContentWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = (imageSize.value / 5.5f).sp,
                fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_variable)),
                textAlign = TextAlign.End
            )
        }
    }
}
