/*
 * A suspend callback passed to the view model's withConfiguration. It starts the folder launch
 * activity in edit mode for this activity's widget.
 */
package folder.ui

import android.content.Intent
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderLaunchActivity

internal class OpenAppsReorderCoroutine(private val activity: AppsFolderConfigActivity) :
    suspend (WidgetConfiguration) -> Unit {

    override suspend fun invoke(config: WidgetConfiguration) {
        val intent = Intent(activity, AppsFolderLaunchActivity::class.java)
        // NO_HISTORY keeps the launched screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.putExtra("is-in-edit-mode", true)
        intent.putExtra("appWidgetId", activity.widgetId)
        activity.startActivity(intent)
    }
}
