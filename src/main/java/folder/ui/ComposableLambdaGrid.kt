/*
 * Composable content chosen by kind: 0 draws a tinted reorder-grid drawable, 1 renders a
 * scallop-cropped bitmap sized to the Glance widget, and any other value shows IconPlaceholder.
 * The class is a plain function value, so it can be passed wherever a composable lambda is
 * expected.
 */
package folder.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image as GlanceImage
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.layout.fillMaxSize
import app.ui.main.DrawableResources
import app.widget.cropToShape
import app.widget.dpToPxInt
import composables.dp.IconPlaceholder

class ComposableLambdaGrid(val kind: Int) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    if (kind == 0) {
    Image(
                            painter = painterResource(DrawableResources.ic_reorder_grid),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Color(0xFF22A699)),
                            modifier = Modifier.size(24.dp).padding(3.dp)
                        )
    } else if (kind == 1) {

                                            val size = LocalSize.current
                                            // Uses the shorter side so the square bitmap fits both
                                            // dimensions; for example, a 120 by 80 dp widget gives
                                            // 80.
                                            val size2 = minOf(size.width.value, size.height.value).toInt()
                                            // Converts that dp count to pixels with dpToPxInt
                                            // before allocating.
                                            val dp = size2.dpToPxInt()
                                            // The bitmap needs at least one pixel per side
                                            val bitmap = Bitmap.createBitmap(maxOf(1, dp), maxOf(1, dp), Bitmap.Config.ARGB_8888)
                                            // Crops the freshly created bitmap to the scallop
                                            // shape with padding 100f; the cropped result is what
                                            // the image shows.
                                            val croppedBitmap = cropToShape(bitmap, shapeString = "scallop", padding = 100f)

                                            GlanceImage(
                                                provider = ImageProvider(croppedBitmap),
                                                contentDescription = "Clock face",
                                                modifier = GlanceModifier.fillMaxSize()
                                            )
    } else {
    // Fallback for every kind other than 0 and 1.
    IconPlaceholder()
    }
  }
}
