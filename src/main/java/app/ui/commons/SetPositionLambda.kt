/*
 * Stores an element's x position within its parent into a shared snapshot list at a fixed index,
 * as a layout callback.
 */
package app.ui.commons

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

class SetPositionLambda(
    private val positions: SnapshotStateList<Float>,
    private val index: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The list must already hold index + 1 items, because set does not grow it.
        positions[index] = coordinates.positionInParent().x
    }
}
