/*
 * Flips the selected flag of every allApps entry whose package matches the given app. It then
 * rebuilds the shown list from the updated entries and publishes that list with a recounted
 * selection total.
 */
package com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker

import app.picker.ui.AppInfo
import app.picker.ui.AppSelectorViewModel
import kotlinx.coroutines.flow.update

fun AppSelectorViewModel.ToggleAppAction(app: AppInfo) {
    val stateFlow = mutableState
    // Toggle the selection in the master list
    val newAllApps = allApps.map {
        if (it.packageName == app.packageName) it.copy(selected = !it.selected)
        else it
    }

    allApps = ArrayList(newAllApps)

    // Keep only the apps that are currently shown
    val shownPackages = stateFlow.value.filteredApps.map { it.packageName }
    // Filtering allApps rather than mapping filteredApps makes the shown entries the new copies,
    // in allApps order.
    val newFiltered = allApps.filter { it.packageName in shownPackages }

    stateFlow.update { state ->
        state.copy(
            filteredApps = newFiltered,
            selectedAppsCount = allApps.count { it.selected }
        )
    }
}
