/*
 * Draws a circular folder preview of six grayscale icons spaced evenly on a ring around a gray
 * center menu icon, over a background-colored disc. It is returned as a lambda so callers compose
 * it later, for example as preview content. Radius and icon size are plain floats read as dp.
 */
package folder.ui

import app.ui.main.DrawableResources as DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

fun CircleFolderPreviewContent(diameter: Dp, iconResIds: List<Int>, radius: Float, iconSize: Float): @Composable () -> Unit = {
    Box(
            modifier = Modifier
                    .size(diameter)
                    .background(MaterialTheme.colorScheme.background, CircleShape),
            contentAlignment = Alignment.Center
    ) {

        // Icons in circle
        Box(
                modifier = Modifier.size((radius * 2 + iconSize).dp),
                contentAlignment = Alignment.Center
        ) {
            // Reads iconResIds at indices 0 to 5, so the list needs at least six entries or the
            // lookup throws; entries past the sixth are never drawn.
            repeat(6) { index ->
                val angle = Math.toRadians(index * 60.0 - 90)
                // Angles start at -90 degrees so index 0 sits straight above the center (cos 0,
                // sin -1 gives offset 0, -radius, with y growing downward); index 1 at -30 degrees
                // lands about 0.87 radius right and 0.5 radius up, continuing clockwise.
                val offsetX = cos(angle).toFloat() * radius
                val offsetY = sin(angle).toFloat() * radius
                // Each icon box is centered by the parent and then shifted by offset, which moves
                // it without changing layout; the parent side of twice the radius plus one icon
                // leaves room for the ring.
                Box(
                        modifier = Modifier
                                .size(iconSize.dp)
                                .offset(offsetX.dp, offsetY.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.surface),
                        contentAlignment = Alignment.Center
                ) {
                    Image(
                            painter = painterResource(iconResIds[index]),
                            contentDescription = null,
                            modifier = Modifier
                                    .drawWithCache {
                                        // The icon is drawn into a layer whose paint turns it gray.
                                        onDrawWithContent {
                                            // Saturation zero makes the color matrix map every
                                            // pixel to gray.
                                            val grayscalePaint = Paint().apply {
                                                colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                                            }
                                            drawIntoCanvas { canvas ->
                                                canvas.saveLayer(Rect(0f, 0f, size.width, size.height), grayscalePaint)
                                                drawContent()
                                                // Restoring composites the layer through the paint's
                                                // filter and pairs with saveLayer, keeping the
                                                // canvas save stack balanced.
                                                canvas.restore()
                                            }
                                        }
                                    }
                                    .size((iconSize * .65f).dp),
                            contentScale = ContentScale.Fit
                    )
                }
            }
        }
        // Center icon
        Icon(
                painter = painterResource(DrawableRes.ic_apps_menu),
                contentDescription = null,
                modifier = Modifier.size((iconSize * 0.5f).dp),
                tint = Color.Gray
        )

    }
}
