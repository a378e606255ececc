/*
 * Draws a static preview of a wide music widget that is twice as wide as the given size in dp. A
 * square cover image fills the right half, and a gradient column laid over the whole box fades
 * from the theme background into it. On top, the column stacks an app icon, the artist and title,
 * and a row of playback controls. Every inner size is a fraction of the one size argument, so the
 * whole preview scales together.
 */
package app.widget.lambdas

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.talvarex.dev.somethingwidgets.R

@Composable
fun WideFadedArtPreview(size: Float) {
    // Icon, control and text sizes all derive from size: for size = 160 the box is 320 by 160 dp,
    // p8 is 20 dp for the top icon, p6 is about 26.7 dp per control, and p12 is about 13.3 sp for
    // both text lines.
    val p8 = size / 8
    val p6 = size / 6
    val p12 = size / 12

    // Children are drawn in declaration order, so the gradient column paints over the image.
    Box(
        modifier = Modifier
            .size(2 * size.dp, size.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // aspectRatio(1f) with fillMaxHeight makes the image a size by size square, and CenterEnd
        // pins it to the right, so its left edge sits at x = size dp. The gradient starts at that
        // same x, so the left half is solid background colour. Because an infinite endX resolves
        // to the drawing width, the fade to transparent ends at the right edge.
        Image(
            painter = painterResource(R.drawable.artworks_houdini),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1f)
                .fillMaxHeight()
                .clip(RoundedCornerShape(20.dp))
                .align(Alignment.CenterEnd),
            contentScale = ContentScale.Crop
        )

        //gradient
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            MaterialTheme.colorScheme.background,
                            Color.Transparent
                        ),
                        startX = with(LocalDensity.current) { size.dp.toPx() },
                        endX = Float.POSITIVE_INFINITY
                    ),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // After the controls row is measured, the remaining height is split by equal weights
            // between this icon and the names column. fill = false lets the icon keep its p8 size
            // instead of stretching to its share.
            Icon(
                painter = painterResource(R.drawable.ic_music_pixels),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .size(p8.dp)
                    .aspectRatio(1f),
                tint = MaterialTheme.colorScheme.onBackground
            )

            //names
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ){
                // The names column is bottom-aligned, so the artist and title rest just above the
                // controls row, and turning off font padding keeps the two lines tightly stacked.
                Text(
                    text = "Eminem",
                    modifier = Modifier.wrapContentWidth(),
                    textAlign = TextAlign.Start,
                    color = MaterialTheme.colorScheme.primary,
                    fontFamily = FontFamily(
                        Font(R.font.doto_rounded_medium)
                    ),
                    fontSize = p12.sp,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )

                Text(
                    text = "Houdini",
                    modifier = Modifier.wrapContentWidth(),
                    textAlign = TextAlign.Start,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontFamily = FontFamily(
                        Font(R.font.doto_rounded_medium)
                    ),
                    fontSize = p12.sp,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )
            }

            // icons
            Row(
                modifier = Modifier.padding(top = 6.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Three p6 controls with 12 dp gaps span about 104 dp at size = 160 (3 × 26.7 + 2
                // × 12).
                Icon(
                    modifier = Modifier.size(p6.dp),
                    painter = painterResource(R.drawable.ic_previous_minimal),
                    tint = MaterialTheme.colorScheme.onBackground,
                    contentDescription = null
                )
                Icon(
                    modifier = Modifier.size(p6.dp),
                    painter = painterResource(R.drawable.ic_play_minimal),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground
                )
                Icon(
                    modifier = Modifier.size(p6.dp),
                    painter = painterResource(R.drawable.ic_next_minimal),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }

        }
    }
}
