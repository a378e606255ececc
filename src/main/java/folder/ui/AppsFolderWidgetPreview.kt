/*
 * Draws a static preview of an apps-folder widget: a rounded square of the given size holding a
 * 3x3 grid of circular cells. Eight cells show app icons in grayscale and the last shows a tinted
 * menu icon with no circle behind it. Rows come from chunking a flat icon list, and cell size is
 * derived from the widget height. Grayscale comes from drawing each image into a canvas layer
 * whose paint carries a zero-saturation color matrix.
 */
package folder.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources
import app.widget.WidgetDimens
import preview.PreviewSurface
@Composable
@Preview
internal fun AppsFolderWidgetPreview(size: Dp = 156.dp) {
    PreviewSurface {
        val height = size
        val gridAmount = 3
        val padding = WidgetDimens.paddingMedium
        // The inner height is divided by 3.2 rather than 3, so the three cells fill about 94% of
        // it and SpaceBetween spreads the remaining 0.2 cell over the two gaps; with the default
        // size each cell is (156dp minus two paddings) / 3.2.
        val elementSize = (height - padding * 2) / (gridAmount + 0.2f)
        // Chunking the nine entries by three gives three rows in reading order. The ninth entry
        // must stay the menu icon, because only the bottom-right cell is drawn as the folder icon.
        val icons = listOf(
            DrawableResources.ic_chrome,
            DrawableResources.ic_google_home,
            DrawableResources.ic_duck_duck,
            DrawableResources.ic_atom,
            DrawableResources.ic_playstore,
            DrawableResources.ic_google_home,
            DrawableResources.ic_atom,
            DrawableResources.ic_duck_duck,
            DrawableResources.ic_apps_menu
        ).chunked(3)
        // Size is applied before clip, background and padding, so the rounded background covers
        // the full square and the padding insets only the grid.
        Column(
            modifier = Modifier
                .size(height)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.background)
                .padding(padding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            icons.forEachIndexed { rowIndex, row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The product of the 1-based row and column numbers repeats for some cells:
                    // row 1 column 2 and row 2 column 1 both give 2. It equals 9 only at row 3
                    // column 3.
                    row.forEachIndexed { columnIndex, icon ->
                        val index = (rowIndex + 1) * (columnIndex + 1)
                        // The last cell of the 3x3 grid shows the folder icon
                        val isFolderIcon = index == 9
                        Box(
                            modifier = Modifier
                                .size(elementSize)
                                .aspectRatio(1f)
                                .then(
                                    if (!isFolderIcon) {
                                        // Only app cells get the surface-colored circle. The
                                        // folder cell passes a bare Modifier, so then() adds
                                        // nothing and the widget background shows through.
                                        Modifier.background(
                                            color = MaterialTheme.colorScheme.surface,
                                            shape = CircleShape
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                                .clip(CircleShape),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            if (!isFolderIcon) {
                                // Padding of 20% of the cell on each side leaves the glyph 60% of
                                // the cell width.
                                Image(
                                    painter = painterResource(icon),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(elementSize * 0.20f)
                                        .fillMaxSize()
                                        .drawWithCache {
                                            onDrawWithContent {
                                                // Saturation 0 makes the color matrix map every
                                                // pixel to its gray value while keeping alpha.
                                                val grayscalePaint = Paint().apply {
                                                    colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                                                }
                                                // Content is drawn into an offscreen layer the size
                                                // of the image. On restore, the layer is composited
                                                // through the grayscale paint, so the filter applies
                                                // to everything drawContent painted.
                                                drawIntoCanvas { canvas ->
                                                    canvas.saveLayer(
                                                        bounds = Rect(0f, 0f, this.size.width, this.size.height),
                                                        paint = grayscalePaint
                                                    )
                                                    drawContent()
                                                    canvas.restore()
                                                }
                                            }
                                        },
                                )
                            } else {
                                // The folder icon gets a flat single-color tint instead of the
                                // grayscale layer.
                                Image(
                                    painter = painterResource(icon),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(elementSize * 0.20f)
                                        .fillMaxSize(),
                                    colorFilter = ColorFilter.tint(Color(0xFFB1A7A6))
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
