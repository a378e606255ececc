/*
 * Draws a static mock of a square small media widget from fixed sample artwork, icons and text.
 * All sizes derive from one widgetSize value, so the icons and text scale together. The outer
 * column puts two equally weighted bands at the top and bottom. The top band is a row holding the
 * artwork beside a stack of two icons. The bottom band holds the artist line and the title line.
 * Each icon is one eighth of widgetSize, and the text size is one twelfth of it, taken as sp.
 */
package app.widget.glance

import app.ui.main.DrawableResources
import app.ui.main.FontResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller supplies the widget's edge length. For example, 160.dp gives 20dp icons and text of
 * about 13.33sp.
 */
@Composable
fun SmallMediaWidgetPreview(
    widgetSize: Dp
) {
    // This is the inset between the rounded background and all of the content. The background
    // comes before the padding in the modifier chain, so it covers the full widgetSize.
    val defaultPadding = 12.dp
    // aspectRatio comes after the padding, so it applies to the padded inner area. Since size is
    // already square, that area stays square.
    Column(
        modifier = Modifier
            .size(widgetSize)
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(defaultPadding)
            .aspectRatio(1f),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // This row shares the height equally with the text column by weight. With fill set to
        // false, the row can stay shorter than its share, and SpaceBetween places the spare height
        // between the two bands.
        Row(
            modifier = Modifier
                .weight(1f, false)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The artwork is cropped to fill a square with 12dp rounded corners. It is decorative,
            // so it has no content description.
            Image(
                painter = painterResource(DrawableResources.artworks_houdini),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
            // The row measures the unweighted artwork first, so this column gets at most the
            // remaining width. With fill set to false, it can stay as narrow as its icons, and
            // SpaceBetween pushes it to the row's end.
            Column(
                modifier = Modifier
                    .weight(1f, false),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                Icon(
                    painter = painterResource(DrawableResources.ic_music_pixels),
                    contentDescription = null,
                    modifier = Modifier
                        .size(widgetSize / 8f)
                        .aspectRatio(1f),
                    tint = MaterialTheme.colorScheme.onBackground
                )
                // This icon sits 6dp below the first icon and uses the primary tint instead of
                // onBackground.
                Icon(
                    painter = painterResource(DrawableResources.ic_play_rectangle),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .size(widgetSize / 8f)
                        .aspectRatio(1f),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
        // This column takes its full weighted share of the height. Bottom arrangement puts the two
        // text lines against the lower padded edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The dp number is reused directly as sp, so the text follows both the widget size and
            // the user's font scale. Setting includeFontPadding to false removes extra font
            // padding, so the lines stack tightly.
            Text(
                text = "Eminem",
                modifier = Modifier
                    .wrapContentWidth(),
                color = MaterialTheme.colorScheme.primary,
                fontSize = (widgetSize / 12f).value.sp,
                fontFamily = FontFamily(Font(FontResources.doto_rounded_medium)),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
            // This line is styled like the artist line except for its onBackground color.
            Text(
                text = "Houdini",
                modifier = Modifier
                    .wrapContentWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = (widgetSize / 12f).value.sp,
                fontFamily = FontFamily(Font(FontResources.doto_rounded_medium)),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
    }
}
