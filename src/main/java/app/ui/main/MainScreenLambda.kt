/*
 * Builds the main screen's tab items and UI state, reads two flags from the activity's view
 * models, and passes all of it to MainScreenContent inside PreviewSurface.
 */
package app.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.flow.asStateFlow
import preview.PreviewSurface
import app.ui.navigation.TabBarItem
import com.talvarex.dev.somethingwidgets.MainActivity

/**
 * Holds the activity so the composable can reach its view models; calling the instance renders the
 * screen.
 */
class MainScreenLambda(
    val activity: MainActivity
) {
  @Composable
  operator fun invoke() {
    val title = stringResource(StringResIds.title_home)
    val homeItem = TabBarItem(title = title, selectedIcon = Icons.Filled.Home, unselectedIcon = Icons.Outlined.Home)
    val aboutItem = TabBarItem(title = stringResource(StringResIds.title_about), selectedIcon = Icons.Filled.Info, unselectedIcon = Icons.Outlined.Info)
    val aboutLibrariesItem = TabBarItem(title = stringResource(StringResIds.title_about_libs), selectedIcon = Icons.Filled.Info, unselectedIcon = Icons.Outlined.Info)
    // Only home and about appear as tabs. aboutLibrariesItem is passed separately.
    val tabBarItems = listOf(
        homeItem,
        aboutItem
    )
    val navController = rememberNavController()

    // remember keeps the first title, so later recompositions do not reset it even if the home
    // string changes.
    val title2 = remember { mutableStateOf(title) }
    // Passed on as showTitleActions, and showBottomBar as showFab; both start as true.
    val showAppBar = remember { mutableStateOf(true) }
    val showBottomBar = remember { mutableStateOf(true) }
    val mainViewModel = activity.mainViewModel
    // Collected as state, so a new showDialog value recomposes the screen and reaches
    // MainScreenContent as premiumState.
    val showDialog = mainViewModel.showDialog.collectAsState()
    val settingsViewModel = activity.settingsViewModel
    // asStateFlow gives a read-only view of the settings flow, and collectAsState recomposes when
    // the permission flag changes.
    val hasNotificationPolicyAccess  = settingsViewModel.notificationPolicyGranted.asStateFlow().collectAsState()
    PreviewSurface(content = {
      MainScreenContent(activity = activity, titleState = title2, showTitleActions = showAppBar, premiumState = showDialog, tabBarItems = tabBarItems, navController = navController, showFab = showBottomBar, homeRoute = homeItem, notificationPolicyGranted = hasNotificationPolicyAccess, aboutRoute = aboutItem, aboutLibrariesRoute = aboutLibrariesItem)
    })
  }
}
