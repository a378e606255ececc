/*
 * A click handler that drops keyboard focus and then opens the app selector, seeded with the
 * folder's current package list.
 */
package folder.ui

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity

class ClearFocusAndLaunch(
    private val focusManager: FocusManager,
    private val activity: AppsFolderConfigActivity,
    private val configState: State<WidgetConfiguration>
) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus()
        // configState is read at click time, so the launch gets the latest packages rather than
        // those present at construction.
        activity.appSelectorLauncher.launch(configState.value.appsFolderPackages)
    }
}
