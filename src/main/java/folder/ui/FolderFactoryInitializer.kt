/*
 * Builds the folder's view model through the given factory, keyed by the widget id from the
 * launching activity's intent.
 */
package folder.ui

import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderLaunchActivity

class FolderFactoryInitializer(
    val activity: AppsFolderLaunchActivity
) : (BaseViewModel.BaseViewModelFactory) -> BaseViewModel {
    /**
     * If the intent has no widget id extra, the factory receives 0.
     */
    override fun invoke(factory: BaseViewModel.BaseViewModelFactory): BaseViewModel =
        factory.create(activity.intent.getIntExtra(EXTRA_APPWIDGET_ID, 0))
}
