/*
 * Fills a lazy row with a sticky header followed by one item per string in items. The header is a
 * square, full-height polygon built from title and filled with the surface color. Clicking it runs
 * a DialogDismissAction built from the source, both callbacks and expandedState.
 */
package app.photos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Content of the picker's LazyRow: a sticky polygon header followed by one item per option.
 */
internal class OptionRowBuilder(
    private val title: String,
    private val source: PhotoFolder,
    private val onFolderClick: () -> Unit,
    private val onPhotoClick: () -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val items: State<SnapshotStateList<String>>,
    private val selectedOption: AspectRatio,
    private val itemContent: (String) -> Unit,
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.stickyHeader {
            // Keyed on title, so the polygon is rebuilt only when the title changes, not on every
            // recomposition.
            val shape = remember(title) { buildPolygon(title, 1.0f, 1.0f) }
            val container = MaterialTheme.colorScheme.surface
            val polygonModifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1.0f)
            val interaction = remember { MutableInteractionSource() }
            val role = Role.Button
            // Rebuilt when the source ordinal or either callback changes, so the click always acts
            // on the current source.
            val action = remember(source.ordinal, onFolderClick, onPhotoClick) {
                DialogDismissAction(source, onFolderClick, onPhotoClick, expandedState)
            }
            // Indication is null, so a press shows no ripple, while Role.Button still marks the
            // polygon as a button for accessibility.
            val clickableModifier = polygonModifier.clickable(
                interactionSource = interaction,
                indication = null,
                role = role,
                onClick = action,
            )
            PolygonButton(shape, container, clickableModifier) {
                PickerIconContent(source = source)
            }
        }
        val shared = items.value
        // Each string is its own key, so the list must not hold duplicates, because lazy lists
        // require unique keys.
        scope.items(shared, key = { it }) { item ->
            PickerOptionItem(item, selectedOption, title, itemContent)
        }
    }
}
