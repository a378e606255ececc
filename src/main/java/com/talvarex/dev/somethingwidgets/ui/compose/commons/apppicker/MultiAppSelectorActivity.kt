/*
 * Lets the user pick several apps and returns them in one string. The caller's comma-separated
 * "preselected_apps" extra is split and handed to LoadAppsAction on an IO coroutine, and uiState
 * then drives AppSelectorRoute. Tapping an app only toggles it through ToggleAppAction. The done
 * action calls returnSelectedApps and back sets RESULT_CANCELED. The selection lives in the view
 * model's allApps, which returnSelectedApps reads.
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
import app.picker.ui.AppSelectorUiState
import app.picker.ui.AppSelectorViewModel
import app.picker.ui.LoadAppsAction
import app.picker.ui.MultiAppSelectorComposables
import app.picker.ui.MultiAppSelectorContent
import app.picker.ui.MultiAppSelectorFabLambda
import preview.PreviewSurface
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MultiAppSelectorActivity : Hilt_MultiAppSelectorActivity() {

    val viewModel: AppSelectorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Splitting "com.a,com.b" gives [com.a, com.b]; a missing extra gives a one-element list
        // holding an empty string, not an empty list.
        val preselected = (intent?.getStringExtra("preselected_apps") ?: "").split(",")

        viewModel.viewModelScope.launch(Dispatchers.IO) { LoadAppsAction(viewModel, preselected).run() }
        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            // A bound reference to the ToggleAppAction extension, so a tap updates the selection
            // and leaves the activity open; the fourth argument is the done action.
            AppSelectorRoute(uiState, viewModel::ToggleAppAction, {
                setResult(RESULT_CANCELED)
                finish()
            }, ::returnSelectedApps)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AppSelectorRoute(
        uiState: AppSelectorUiState,
        onAppSelected: (AppInfo) -> Unit,
        onBackClick: () -> Unit,
        onDoneClick: () -> Unit
    ) {
        PreviewSurface {
            // The floating action button and the content both get uiState and this activity. The
            // content also gets the toggle and done callbacks and is invoked with the Scaffold's
            // inner padding.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = MultiAppSelectorComposables.SelectAppsLabel,
                        navigationIcon = { IconButton(onBackClick, content = MultiAppSelectorComposables.MultiAppSelectorContent) },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.colorScheme.background,
                            navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
                            titleContentColor = MaterialTheme.colorScheme.onBackground
                        )
                    )
                },
                floatingActionButton = { MultiAppSelectorFabLambda(uiState, this)() },
                content = { MultiAppSelectorContent(uiState, this, onAppSelected, onDoneClick)(it) }
            )
        }
    }

    /**
     * The selected apps go back to the caller under "selected_apps" as "package_position" entries,
     * the positions counting the selected apps only: picking com.a and com.c gives "com.a_0,com.c_1".
     */
    private fun returnSelectedApps() {
        // Reads allApps, not filteredApps, so selected apps left out of the shown list are still
        // returned, in allApps order; with nothing selected the extra is an empty string.
        val selected = viewModel.allApps.filter { it.selected }.mapIndexed { i, app -> "${app.packageName}_$i" }
        setResult(RESULT_OK, Intent().putExtra("selected_apps", selected.joinToString(",")))
        finish()
    }
}
