/*
 * Fills the source picker's lazy list in order: a sticky header, then the intro item sharing the
 * selected paths, then, for DIRECTORY only, one SelectedFolderItem per selected path; PHOTOS adds
 * nothing after the intro.
 */
package app.photos

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import folder.ui.FolderPreviewLambda
import model.PhotoFolder

class SourcePickerLazyList(
    private val sourceType: PhotoFolder,
    private val selectedPaths: MutableState<List<String>>,
    private val onPick: (String) -> Unit,
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.stickyHeader(
            content = SourcePickerComposables.stickyHeaderLambda,
        )

        scope.item(
            content = SourcePickerIntro(
                sourceType = sourceType,
                selectedPaths = selectedPaths,
            ),
        );

        when (sourceType) {
            // Rows come from the list held in selectedPaths when the list is built, and each row
            // gets onPick and the same state.
            PhotoFolder.DIRECTORY -> scope.items(
                items = selectedPaths.value,
                key = FolderPreviewLambda(1),
            ) { path ->
                SelectedFolderItem(path, onPick, selectedPaths)
            }

            PhotoFolder.PHOTOS -> Unit
        }
    }
}
