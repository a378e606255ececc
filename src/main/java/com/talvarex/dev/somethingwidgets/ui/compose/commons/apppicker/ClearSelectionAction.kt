package com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker

import app.picker.ui.AppSelectorViewModel
import kotlinx.coroutines.flow.update

fun AppSelectorViewModel.ClearSelectionAction() {
    val stateFlow = mutableState
    // Deselect every app in the master list
    val newList = allApps.map { it.copy(selected = false) }
    // newList is built first, then the same list instance is refilled in place.
    allApps.apply {
        clear()
        addAll(newList)
    }

    // Keep only the apps that are currently shown
    val newFiltered = allApps.filter { app ->
        stateFlow.value.filteredApps.map { it.packageName }.contains(app.packageName)
    }

    stateFlow.update { state ->
        state.copy(filteredApps = newFiltered, selectedAppsCount = 0)
    }
}
