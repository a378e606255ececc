/*
 * Builds a sunrise widget card in Compose: a title, a sunrise icon and a time, stacked in a
 * padded, rounded column. SunriseView sizes an empty Box and hands its drawing to a
 * SunriseIconDrawer built from the theme colors. The card derives text and icon sizes from the
 * space inside the padding, so every part scales with the card size.
 */
package app.sunrise

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import app.ui.main.FontResources
import app.widget.WidgetDimens
import java.util.Locale

@Preview(showBackground = true)
@Composable
fun SunriseView(modifier: Modifier, size: Dp) {
    val context = LocalContext.current

    // Colors come from the theme
    val arcColor = MaterialTheme.colorScheme.onBackground
    val sunColor = MaterialTheme.colorScheme.primary
    // remember keyed on both colors keeps one drawer across recompositions and builds a new one
    // only when a theme color changes.
    val drawer = remember(arcColor, sunColor) { SunriseIconDrawer(arcColor, sunColor) }

    // The Box has no children, so the drawer's drawContent call paints nothing and only the icon
    // is visible.
    Box(
        modifier = modifier.size(size).drawWithContent { drawer(this) },
        contentAlignment = Alignment.TopStart
    ) {
        // The icon is drawn in drawWithContent

    }
}


@Preview()
@Composable
fun SunriseBigIconWidgetPreview(size: Dp = 156.dp) {
    // Padding applies on both sides, so the content area is the card size minus twice the padding.
    val contentSize = size - (2 * WidgetDimens.paddingLarge)
    Column(
        modifier = Modifier.size(size).background(MaterialTheme.colorScheme.background, shape = RoundedCornerShape(24.dp)).padding(WidgetDimens.paddingLarge),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {


        // With weight and fill = false, Column measures the unweighted icon first and caps each
        // text at a share of the leftover height without stretching it to fill that share.
        Text("Sunrise".uppercase(Locale.ROOT), modifier = Modifier.weight(1f, fill = false).wrapContentWidth(),
            fontSize = (contentSize.value / 12f).sp,
            fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_variable)),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )


        // The icon takes three quarters of the content size: with 120dp of content, the title is
        // 10sp, the icon 90dp and the time 12sp.
        SunriseView(Modifier.fillMaxWidth(),contentSize - contentSize/4)

        Text("05:45AM", modifier = Modifier.weight(1f, fill = false).wrapContentWidth(),
            fontSize = (contentSize.value / 10f).sp,
            fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_variable)),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )
    }
}
