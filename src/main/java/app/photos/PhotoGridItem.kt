/*
 * Renders one lazy-list cell for the photo grid. It takes the photo at the given index and sizes a
 * full-width box to the widget's width-to-height ratio. It draws that box through a cached paint
 * whose colour filter removes saturation, then makes it clickable. The click handler is remembered
 * per selection callback and item.
 */
package app.photos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.semantics.Role
import app.navigation.AspectRatio
import app.navigation.NavigationItem
import compose.DrawWithContentLambda

/**
 * Lazy-list item showing a photo in grayscale, sized to the widget's aspect ratio.
 */
class PhotoGridItem(
    private val items: List<NavigationItem>,
    private val shape: AspectRatio,
    private val label: String,
    private val sizeDp: Float,
    private val onSelect: (NavigationItem) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // The ratio is width over height, so a 4 by 3 shape gives about 1.33, and the cell's
        // height is three quarters of its full width.
        val sizedModifier = Modifier.fillMaxWidth().aspectRatio(shape.width / shape.height)
        // Zero saturation turns the drawn content grayscale.
        val matrix = ColorMatrix()
        matrix.setToSaturation(0f)
        val filter = ColorFilter.colorMatrix(matrix)
        // The filter lives on this Paint, which the draw lambda below receives, so every pixel
        // drawn through it is desaturated.
        val paint = Paint()
        paint.colorFilter = filter
        val desaturateBrush = sizedModifier.drawWithCache(DrawWithContentLambda(paint, 0))
        // One interaction source survives recompositions of this cell. With indication set to
        // null, no press effect is drawn.
        val interactionSource = remember { MutableInteractionSource() }
        val itemLabel = label
        // The handler is rebuilt only when onSelect or the item changes, so recomposing the same
        // cell reuses it.
        val selectionModifier = remember(onSelect, item) { DeferredCall(onSelect, item, 0) }
        ConfigComposables.PhotoItem(
            card = item,
            shape = shape,
            label = itemLabel,
            sizeDp = sizeDp,
            gridSpanPercent = 100.0f,
            modifier = desaturateBrush.clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Image,
                onClick = selectionModifier,
            ),
            null,
        )
    }
}
