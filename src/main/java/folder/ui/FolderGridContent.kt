/*
 * Fills the folder's lazy grid with one card per app in the activity's current list. Every card
 * shares the same drag state, optional icon transformer and launch helpers.
 */
package folder.ui

import android.view.View
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import app.widget.IconPackManager
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderLaunchActivity

class FolderGridContent(
    val activity: AppsFolderLaunchActivity,
    val context: e6.c0_2,
    val launcherApps: View,
    val isDragging: MutableState<Boolean>,
    val iconTransformer: IconPackManager.IconTransformer?
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            // The list is taken from the activity's state when the grid content is built.
            val apps = activity.apps.value
            // Cards are keyed by app id, so a card keeps its identity when apps are reordered. Ids
            // must be unique, because the lazy grid rejects duplicate keys.
            items(
                apps,
                key = { appInfo -> appInfo.info.id }
            ) { appInfo ->
                appCardContent(
                    appInfo = appInfo,
                    isDragging = isDragging,
                    iconTransformer = iconTransformer,
                    activityLauncher = context,
                    launcherApps = launcherApps,
                    context = activity
                )
            }
        }
    }
}
