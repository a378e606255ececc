package com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.picker.ui.AppInfo
import app.picker.ui.AppSelectorOnCreateContent
import app.picker.ui.AppSelectorScaffoldContent
import app.picker.ui.AppSelectorUiState
import app.picker.ui.AppSelectorViewModel
import app.picker.ui.LoadAppsAction
import preview.PreviewSurface
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AppSelectorActivity : Hilt_AppSelectorActivity() {

    private val viewModel: AppSelectorViewModel by viewModels()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading starts before setContent. The empty list is passed where the multi-app picker
        // passes its preselected entries.
        viewModel.viewModelScope.launch(Dispatchers.IO) { LoadAppsAction(viewModel, emptyList()) }
        setContent {
            AppSelectorOnCreateContent(activity = this)
        }

    }

    /**
     * Wraps the single-select scaffold in PreviewSurface and passes state and callbacks straight
     * through.
     */
    @Composable
    fun AppSelectorRoute(
        uiState: AppSelectorUiState,
        onAppSelected: (AppInfo) -> Unit,
        onBackClick: () -> Unit
    ) {
        PreviewSurface {
            AppSelectorScaffoldContent(
                state = uiState,
                onItemClick = onAppSelected,
                onBack = onBackClick,
                activity = this
            )
        }
    }
}
