/*
 * Draws a preview of a wide, pill-shaped media widget: artwork clipped to a star polygon, two
 * stacked text lines, then previous, play and next icons. Every size comes from the single size
 * parameter, so one value scales the row height, the text and the icons together. The star is
 * built once per composition and handed to PolygonShape, which outlines it at the image's laid-out
 * size.
 */
package app.widgets.preview

import preview.PreviewSurface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.graphics.shapes.CornerRounding
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.star
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.widget.WidgetDimens

@Preview
@Composable
fun WideMinimalArtMediaWidgetPreview(size: Dp = 78.dp) = PreviewSurface {

    // Padding is applied after background, so the fill covers the whole row and the content sits
    // inset. CircleShape on a wide rectangle rounds each short end into a half circle.
    Row(modifier = Modifier
        .height(size)
        .fillMaxWidth()
        .background(
            MaterialTheme.colorScheme.background, shape = CircleShape
        )
        .padding(WidgetDimens.paddingLarge),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // With weight(1f, fill = false) the artwork group takes at most the width left over after
        // the icons, but is not stretched to fill it. SpaceBetween then pushes the icons to the
        // far end.
        Row(modifier = Modifier.weight(1f, fill = false), horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically){
            // remember keeps the polygon across recompositions instead of rebuilding its vertices
            // each time. The star has 10 points, outer radius 2, inner radius 0.5, and corners
            // rounded by 1/6.
            val polygon = remember {
                RoundedPolygon.star(10, 2f, .5f, CornerRounding(1/6f))
            }
            Image(
                painter = painterResource(DrawableResources.artworks_houdini),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1f)
                    .fillMaxHeight()
                    .graphicsLayer({
                        // Clipping through the layer limits drawing to the shape's outline. The
                        // layer calls createOutline with the image's measured size.
                        clip = true
                        shape = PolygonShape(polygon)
                    }),
                contentScale = ContentScale.Crop
            )
            // The column matches the row height, and its centred arrangement places the two text
            // lines in the middle vertically.
            Column(modifier = Modifier.fillMaxHeight(),verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start){
                // Font sizes follow the widget height. With the default 78.dp this line is 13sp
                // and the next about 11.1sp. Turning off includeFontPadding drops the extra top
                // and bottom font padding, so the lines stack tightly.
                Text("Eminem",
                    modifier = Modifier.wrapContentWidth(),
                    color = MaterialTheme.colorScheme.primary, fontSize = (size.value / 6).sp,
                    fontFamily = FontFamily(Font(FontResources.doto_rounded_medium)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
                Text("Houdini",
                    modifier = Modifier.wrapContentWidth(),
                    color = MaterialTheme.colorScheme.onBackground, fontSize = (size.value / 7).sp,
                    fontFamily = FontFamily(Font(FontResources.doto_rounded_medium)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
            }
        }
        // This row has no weight, so it is measured at its natural width before the weighted
        // artwork group receives the remaining space.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top){
            // Each icon is a quarter of the height, 19.5.dp at the default 78.dp.
            Icon( painter = painterResource(DrawableResources.ic_previous_minimal), contentDescription = null,
                modifier = Modifier.size(size/4), tint = MaterialTheme.colorScheme.onBackground)
            Icon( painter = painterResource(DrawableResources.ic_play_minimal), contentDescription = null,
                modifier = Modifier.size(size/4), tint = MaterialTheme.colorScheme.onBackground)
            Icon( painter = painterResource(DrawableResources.ic_next_minimal), contentDescription = null,
                modifier = Modifier.size(size/4), tint = MaterialTheme.colorScheme.onBackground)
        }
    }
}
