/*
 * Loads every launcher activity on the device into the picker, marking those whose package is in
 * packageNames as selected. run first flags the state as loading, then builds and sorts the list
 * on the IO dispatcher. It replaces the view model's allApps and finally publishes the list with
 * loading cleared and the selected count.
 */
package app.picker.ui

import android.app.Application
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadAppsAction(
    private val viewModel: AppSelectorViewModel,
    private val packageNames: List<String>
) {
    suspend fun run() {
        // Set before the query so the screen shows loading while it runs.
        viewModel.mutableState.update {
            it.copy(isLoading = true)
        }

        val context = viewModel.application as Application

        val selectedApps: Set<String> = packageNames.toSet()
        val newList = withContext(Dispatchers.IO) {
            val packageManager = context.packageManager
            val intent = Intent(Intent.ACTION_MAIN, null).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            // Lowercased on both sides, so "Com.Example" in packageNames matches an activity of
            // package "com.example".
            val selected = selectedApps.map { it.lowercase() }
            // Labels and icons are loaded here, off the main thread, and entries without activity
            // info are dropped before sorting by label.
            packageManager.queryIntentActivities(intent, 0)
                .mapNotNull { info ->
                    val activityInfo = info.activityInfo ?: return@mapNotNull null
                    AppInfo(
                        name = info.loadLabel(packageManager).toString(),
                        packageName = activityInfo.packageName,
                        icon = info.loadIcon(packageManager),
                        selected = activityInfo.packageName.lowercase() in selected
                    )
                }
                .sortedWith(AppLabelComparator())
        }

        // Cleared and refilled rather than reassigned, so the list object held by allApps stays
        // the same.
        viewModel.allApps.apply {
            clear()
            addAll(newList)
        }

        // Counts entries, not packages: one selected package with two launcher activities gives
        // selectedAppsCount 2.
        viewModel.mutableState.update {
            it.copy(
                isLoading = false,
                filteredApps = newList,
                selectedAppsCount = newList.count { it.selected }
            )
        }
    }
}
