/*
 * Draws a design-time preview of a pill-shaped weather chip showing a snow icon and the fixed
 * label "Snow". The icon and font sizes both scale from the chip height, while the 16 dp padding
 * and 12 dp gap stay fixed.
 */
package weather

import app.ui.main.DrawableResources
import app.ui.main.FontResources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.sp

@Preview
@Composable
fun weatherSmallConditionPreview(
    width: Dp = 210.dp,
    height: Dp = 78.dp
) {
    // For the default 78 dp height this gives about 44.6 dp, which fits within the 46 dp left
    // after 16 dp padding on the top and bottom.
    val iconSize = height.div(1.75f)
    // The corner radius equals the full height, which clamps to fully rounded ends. The background
    // is applied before the padding, so it fills the whole chip while the content is inset.
    Row(
        modifier = Modifier
            .width(width)
            .height(height)
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(height))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // aspectRatio(1f) keeps the icon square after the fixed size.
        Icon(
            modifier = Modifier
                .size(iconSize)
                .aspectRatio(1f),
            painter = painterResource(DrawableResources.snow),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground
        )
        // In a Row only the spacer's 12 dp width separates the icon and the text.
        Spacer(modifier = Modifier.size(12.dp))
        // The font size takes the height's dp number as sp, so 78 / 2.75 gives about 28.4 sp.
        Text(
            text = "Snow",
            modifier = Modifier
                .wrapContentWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = (height.value / 2.75f).sp,
            fontFamily = FontFamily(Font(FontResources.nothing_regular)),
            textAlign = TextAlign.Center
        )
    }
}
