package com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.picker.ui.AppInfo
import app.picker.ui.AppSelectorUiState
import app.picker.ui.AppSelectorViewModel
import app.picker.ui.LoadAppsAction
import app.picker.ui.MultiAppSelectorContentLambda
import app.picker.ui.MultiAppSelectorRouteContent
import preview.PreviewSurface
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MultiAppSelectorActivity : Hilt_MultiAppSelectorActivity() {

    val viewModel: AppSelectorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields "", and split gives [""], one empty entry, not an empty list.
        // "a,b" gives ["a","b"].
        val preselected = (intent?.getStringExtra("preselected_apps") ?: "").split(",")

        viewModel.viewModelScope.launch(Dispatchers.IO) { LoadAppsAction(viewModel, preselected) }
        setContent {
            MultiAppSelectorContentLambda(activity = this)
        }
    }

    /**
     * Same as the single-select route, plus onDoneClick wired to onConfirm.
     */
    @Composable
    fun AppSelectorRoute(
        uiState: AppSelectorUiState,
        onAppSelected: (AppInfo) -> Unit,
        onBackClick: () -> Unit,
        onDoneClick: () -> Unit
    ) {
        PreviewSurface {
            MultiAppSelectorRouteContent(
                state = uiState,
                onItemClick = onAppSelected,
                onBack = onBackClick,
                onConfirm = onDoneClick,
                activity = this
            )
        }
    }
}
