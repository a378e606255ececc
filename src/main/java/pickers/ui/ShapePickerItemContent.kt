/*
 * Draws one entry of a lazy shape picker. It looks up the shape and its polygon by index and
 * colors it primary when selected or surfaceVariant otherwise, with an animated transition. Clicks
 * are reported through the callback with that shape.
 */
package pickers.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.graphics.shapes.RoundedPolygon
import pickers.model.ShapeItem

internal class ShapePickerItemContent(
    private val items: List<Pair<ShapeItem, RoundedPolygon>>,
    private val selectedShapeKey: String?,
    private val onShapeClick: (ShapeItem) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // itemIndex must be a valid index into items, because List.get throws
        // IndexOutOfBoundsException otherwise.
        val iconPair = items.get(itemIndex)
        val shapeItem = iconPair.first
        val polygon = iconPair.second

        // Without a selection every shape is drawn as selected
        val selected = shapeItem.key() == selectedShapeKey ||
            (selectedShapeKey == null)

        val targetColor = if (selected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        }
        // Animates from the previous color to the new target when the selection changes, instead
        // of switching instantly.
        val animatedColor by animateColorAsState(
            targetValue = targetColor,
            label = "ShapePicker_SelectedColor",
        )
        val shapeSize = 56.dp
        // Keyed on the callback and the shape, so the same click lambda is reused across
        // recompositions until either one changes.
        val onClick = remember(onShapeClick, shapeItem) {
            { onShapeClick(shapeItem) }
        }
        val allShapesModifier = Modifier
            .size(shapeSize)
            .aspectRatio(1f)
            .clickable(onClick = onClick)
        coloredShape(
            polygon = polygon,
            color = animatedColor,
            modifier = allShapesModifier,
            null,
        )
    }
}
