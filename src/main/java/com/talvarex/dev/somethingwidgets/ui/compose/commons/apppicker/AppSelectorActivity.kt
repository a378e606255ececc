/*
 * Lets the user pick one app and returns its package to the caller. onCreate starts LoadAppsAction
 * on an IO coroutine in the view model's scope, then renders AppSelectorRoute from the view
 * model's uiState flow. Tapping an app calls returnSelectedApp, which sets RESULT_OK and finishes.
 * The back icon sets RESULT_CANCELED and finishes.
 */
package com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker

import android.os.Bundle
import android.content.Intent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.picker.ui.AppInfo
import app.picker.ui.AppSelectorComposables
import app.picker.ui.AppSelectorContent
import app.picker.ui.AppSelectorUiState
import app.picker.ui.AppSelectorViewModel
import app.picker.ui.LoadAppsAction
import preview.PreviewSurface
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AppSelectorActivity : Hilt_AppSelectorActivity() {

    /**
     * Obtained through viewModels(), so the same instance and its scope survive configuration
     * changes.
     */
    val viewModel: AppSelectorViewModel by viewModels()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes an empty list where MultiAppSelectorActivity passes preselected packages; this
        // launch runs again on every onCreate.
        viewModel.viewModelScope.launch(Dispatchers.IO) { LoadAppsAction(viewModel, emptyList()).run() }
        setContent {
            // Collection pauses while the activity is below STARTED, and each new state recomposes
            // the route.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            AppSelectorRoute(uiState, ::returnSelectedApp) {
                setResult(RESULT_CANCELED)
                finish()
            }
        }

    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AppSelectorRoute(
        uiState: AppSelectorUiState,
        onAppSelected: (AppInfo) -> Unit,
        onBackClick: () -> Unit
    ) {
        PreviewSurface {
            // The content comes from AppSelectorContent, which is given uiState, this activity and
            // the selection callback; the composable it returns is then invoked with the
            // Scaffold's inner padding.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = AppSelectorComposables.SelectAppLabel,
                        navigationIcon = { IconButton(onBackClick, content = AppSelectorComposables.AppSelectorPlaceholder) },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.colorScheme.background,
                            navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
                            titleContentColor = MaterialTheme.colorScheme.onBackground
                        )
                    )
                },
                content = { AppSelectorContent(uiState, this, onAppSelected)(it) }
            )
        }
    }

    /**
     * The picked app's package goes back to the caller under "selected_app_package_name".
     */
    private fun returnSelectedApp(app: AppInfo) {
        // setResult has to run before finish for the caller to receive this result.
        setResult(RESULT_OK, Intent().putExtra("selected_app_package_name", app.packageName))
        finish()
    }
}
