/*
 * Renders one cell of a lazy list of shape options. The photo at the index is always shown as a
 * square thumbnail at size 64, whatever the widget's own shape. The real label is passed only for
 * a square widget; any other shape gets the literal "rounded-square". A click hands the item to
 * onSelect through a remembered ItemClickAction.
 */
package app.photos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.navigation.AspectRatio
import app.navigation.NavigationItem

/**
 * Lazy-list item showing a photo as a square thumbnail; the shape label is kept
 * only when the widget itself is square.
 */
class ShapeOptionItem(
    private val items: SnapshotStateList<NavigationItem>,
    private val shape: AspectRatio,
    private val label: String,
    private val onSelect: (NavigationItem) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Reading the snapshot list during composition ties this cell to later changes in the
        // list. An index past its end throws.
        val item = items[index]
        // fillMaxHeight with aspectRatio(1f) makes the width equal the row's height, so the tap
        // area matches the square thumbnail.
        ConfigComposables.PhotoItem(
            card = item,
            shape = AspectRatio.SQUARE,
            label = if (shape == AspectRatio.SQUARE) label else "rounded-square",
            sizeDp = 64f,
            gridSpanPercent = 100.0f,
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    role = Role.Image,
                    onClick = remember(onSelect, item) { ItemClickAction(onSelect, item) },
                ),
            null,
        )
    }
}
