/*
 * Renders the synced folders sheet from the current bottom sheet state. It wires in the view
 * model's removeDir and two actions, each built around the same MutableState.
 */
package app.photos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity

@Composable
public fun PhotosConfigContent(activity: PhotosWidgetConfigActivity, syncedState: MutableState<ShowAppPickerBottomSheetState>) {
	val state = syncedState.value
	// currentSource must be set before this composable runs, because a null value throws here.
	val source = state.currentSource!!
	
	val directories = state.syncedDir
	val mainViewModel = activity.getMainViewModel()
	// Keyed on the view model, so the same function reference survives recompositions.
	val removeDir = remember(mainViewModel) { mainViewModel::removeDir }
	
	val resetAction = remember { ResetUiStateAction(syncedState, 0) }
	val onConfigReady = remember(activity) { ConfigActionRunner(0, activity, syncedState) }
	
	PermissionViewModel.SyncedFoldersSheet(source, directories, removeDir, resetAction, onConfigReady)
}
