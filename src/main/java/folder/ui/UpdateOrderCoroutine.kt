/*
 * Joins the current apps into a comma-separated string through ItemIdTransform. It passes that
 * string, with a second value derived from the same list, to the view model.
 */
package folder.ui

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderLaunchActivity

// Saves the current app order, then closes the folder.
suspend fun updateOrderCoroutine(activity: AppsFolderLaunchActivity) {
    val viewModel = activity.viewModel.value
    val apps = activity.apps

    val orderString = apps.value.joinToString(separator = ",", transform = ItemIdTransform())
    val appInfo = y3.z_2.J0(L3.a_2.l(apps.value))

    viewModel.saveCounterSelection(orderString, appInfo)

    // Runs only after the save call returns.
    activity.finish()
}
