/*
 * Previews a pill-shaped social widget with a network icon and a sample name, drawn inside
 * PreviewSurface. Every dimension follows from the size parameter: the row is twice as wide as it
 * is tall, the icon is half its height, and the text is a fifth of it.
 */
package app.social

import preview.PreviewSurface
import app.ui.commons.NothingText
import app.widget.WidgetDimens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Preview
@Composable
fun SocialSmallTextWidgetPreview(size: Dp = 78.dp, icon: SocialIcon = SocialIcon.Telegram) {
    PreviewSurface {
        // At the default 78.dp the row is 78 by 156. A CircleShape background on a box wider than
        // it is tall rounds both ends into a pill.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .height(size)
                .width(size * 2)
                .background(MaterialTheme.colorScheme.background, CircleShape)
                .padding(horizontal = WidgetDimens.paddingXLarge)
        ) {
            // icon.run { iconRes } reads the same property as icon.iconRes. At the default size
            // the icon is 39.dp square.
            Icon(
                painter = painterResource(id = icon.run { iconRes }),
                contentDescription = null,
                modifier = Modifier.size(size * 0.5f),
                tint = icon.tint,
            )
            // The font size is 78 / 5 = 15.6 sp by default. fillMaxWidth lets the name take the
            // row width left after the icon.
            NothingText(
                text = "John",
                fontSize = (size.value / 5).sp,
                modifier = Modifier
                    .padding(WidgetDimens.paddingMedium)
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
