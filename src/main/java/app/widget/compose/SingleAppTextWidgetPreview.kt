/*
 * Renders a design-time preview of a 78 dp circle with the theme background and medium padding.
 * Inside is a row centered both ways that holds one line of text in the doto_rounded_bold font.
 * The font size is derived from the circle size, so the same proportions hold if size changes.
 */
package app.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.FontResources
import app.widget.WidgetDimens

@Composable
@Preview
fun SingleAppTextWidgetPreview() {
    val size = 78.dp
    // Dividing the dp size by 6 gives 13 dp, and its raw value is reused below as 13 sp, so the
    // text scales with the box.
    val textSize = size / 6
    Row(
        Modifier
            .size(size).background(MaterialTheme.colorScheme.background, CircleShape)
            .padding(WidgetDimens.paddingMedium),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The single line with ellipsis and wrapContentWidth lets a short label center in the row,
        // while a long one is cut off instead of wrapping.
        Text(
            text = "My app",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = textSize.value.sp,
            fontFamily = FontFamily(Font(FontResources.doto_rounded_bold)),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.wrapContentWidth()
        )
    }
}
