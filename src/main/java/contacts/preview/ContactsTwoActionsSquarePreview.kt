/*
 * Renders a static square mock-up of a contact widget for the Compose preview tooling. A cropped
 * photo fills the rounded square, a centered name sits at the top, and a bottom row holds two
 * equal circular buttons for call and message. Each button icon is tinted with the theme's
 * onPrimary color and then drawn through a zero-saturation layer, so it shows as a gray version of
 * that tint. Every dimension follows from the size argument, WidgetDimens or fixed dp values, so
 * the mock-up scales with the size passed in.
 */
package contacts.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.R
import app.ui.commons.NothingText
import preview.PreviewSurface
import app.widget.WidgetDimens

/**
 * The 156 dp default is the square the preview tool renders, and callers can pass another side
 * length.
 */
@Composable
@Preview
fun ContactsTwoActionsSquarePreview(
    size: Dp = 156.dp
) {
    PreviewSurface {
        // The clip comes before the background, so the background and every child, including the
        // photo, are cut to the 24 dp corners.
        Box(
            modifier = Modifier
                .size(size)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first so it sits beneath the name and buttons; Crop scales the drawable to
            // cover the whole square and cuts off the overflow instead of leaving empty bands.
            Image(painter = painterResource(R.drawable.ic_contact_guy), contentDescription = null,
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // The child's own align overrides the box's TopStart alignment, and because the padded
            // text spans the full width, TextAlign.Center is what centers the name.
            NothingText("John", modifier = Modifier
                .padding(WidgetDimens.paddingMedium)
                .fillMaxWidth()
                .align(Alignment.TopCenter),
                color = MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center)

            // fillMaxHeight applies after the padding, so the row height is a quarter of what the
            // padding leaves: for the 156 dp default it is 0.25 × (156 − 2 × paddingMedium).
            Row(
                modifier = Modifier
                    .padding(WidgetDimens.paddingMedium)
                    .fillMaxWidth()
                    .fillMaxHeight(0.25f)
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives each button an equal share of the width left after the spacer,
                // and aspectRatio with matchHeightConstraintsFirst sizes the square from the row
                // height first. The circle background is drawn before the 8 dp padding, so the
                // icon sits inset inside the circle.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f, true)
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                        .clip(CircleShape)
                        .padding(8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_call), contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .drawWithCache {
                                onDrawWithContent {
                                    // Draws the content through a fully desaturated layer
                                    val paint = Paint().also { paint ->
                                        paint.colorFilter =
                                            ColorFilter.colorMatrix(
                                                ColorMatrix().apply { setToSaturation(0f) })
                                    }
                                    val canvas = drawContext.canvas
                                    // Everything drawn between saveLayer and restore goes to an
                                    // offscreen layer the size of the icon, which is then
                                    // composited through the paint's color matrix.
                                    canvas.saveLayer(Rect(0f, 0f, this.size.width, this.size.height), paint)
                                    // The content must be drawn inside the open layer; drawing it
                                    // after restore would skip the gray filter.
                                    this@onDrawWithContent.drawContent()
                                    canvas.restore()
                                }
                            },
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }

                Spacer(Modifier.size(WidgetDimens.paddingMedium))

                // Mirrors the call button except for its drawable; both have the same weight, so
                // they stay the same size.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f, true)
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                        .clip(CircleShape)
                        .padding(8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_message), contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .drawWithCache {
                                onDrawWithContent {
                                    // Draws the content through a fully desaturated layer
                                    val paint = Paint().also { paint ->
                                        paint.colorFilter =
                                            ColorFilter.colorMatrix(
                                                ColorMatrix().apply { setToSaturation(0f) })
                                    }
                                    val canvas = drawContext.canvas
                                    canvas.saveLayer(Rect(0f, 0f, this.size.width, this.size.height), paint)
                                    this@onDrawWithContent.drawContent()
                                    canvas.restore()
                                }
                            },
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
        }
    }
}
