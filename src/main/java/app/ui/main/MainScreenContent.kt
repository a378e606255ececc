/*
 * Lays out the main screen inside one full-size box padded for the system bars: a column holds the
 * top app bar, a thin divider and a Scaffold whose bottom bar is the tab view and whose body is
 * the NavHost. The title, title-actions and FAB states are shared with the routes, which write
 * them while composing; this code reads them, so whichever route is shown decides the top bar and
 * the FAB. Dialogs and modals come after the column in the box, so they draw over it.
 */
package app.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.commons.TopAppBar
import app.ui.navigation.TabView
import app.ui.navigation.TabBarItem
import com.talvarex.dev.somethingwidgets.MainActivity

@Composable
fun MainScreenContent(
    activity: MainActivity,
    titleState: MutableState<String>,
    showTitleActions: MutableState<Boolean>,
    premiumState: State<Boolean>,
    tabBarItems: List<TabBarItem>,
    navController: NavHostController,
    showFab: MutableState<Boolean>,
    homeRoute: TabBarItem,
    notificationPolicyGranted: State<Boolean>,
    aboutRoute: TabBarItem,
    aboutLibrariesRoute: TabBarItem
) {
    // Holds the widget category chosen on the home screen; a non-null value shows the picker modal
    // further down.
    val selectedCategory = activity.pendingWidget
    val background = MaterialTheme.colorScheme.background
    Box(
        modifier = Modifier.fillMaxSize().background(background).systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title text follows titleState, and each route overwrites it when composed. The
            // 32.sp and 72.dp are passed straight through to TopAppBar.
            TopAppBar(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                titleState.value,
                32.sp,
                72.dp
            ) {
                // The actions area (help button, premium icon) animates in and out with
                // showTitleActions, which the premium and settings routes both set to true.
                AnimatedVisibility(visible = showTitleActions.value) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Keyed on activity, so the help toggle action is built once per activity
                        // rather than on every recomposition.
                        val toggleHelp = remember(activity) { ToggleStateAction(activity) }
                        TextButton(onClick = { toggleHelp.invoke() }) { ComposableSingletonLambda(0)() }
                        // PremiumIconContent returns content that is invoked with the enclosing
                        // AnimatedVisibility scope as its receiver.
                        PremiumIconContent(premiumState, activity)(this@AnimatedVisibility)
                    }
                }
            }
            HorizontalDivider(
                thickness = 0.75.dp,
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.125f)
            )
            // topBar is left empty because the app bar sits above the Scaffold in the column. The
            // content padding is applied to the NavHost so destinations are not covered by the tab
            // bar.
            Scaffold(
                topBar = {},
                bottomBar = { TabView(tabBarItems, navController) },
                floatingActionButton = {
                    AnimatedVisibility(visible = showFab.value) {
                        // The FAB shows only while showFab is true; HomeRoute sets it to true and
                        // AboutRoute sets it to false.
                        FabContent(activity)
                    }
                },
                content = { paddingValues ->
                    NavHost(
                        navController = navController,
                        startDestination = homeRoute.title,
                        modifier = Modifier.padding(paddingValues),
                        builder = NavGraphSetup(
                            homeRoute,
                            aboutRoute,
                            aboutLibrariesRoute,
                            titleState,
                            showTitleActions,
                            showFab,
                            premiumState,
                            notificationPolicyGranted,
                            navController,
                            activity
                        )
                    )
                }
            )
        }
        // Each overlay is checked again on every recomposition. The remote message dialog gets
        // clearRemoteMessage as its callback.
        if (activity.showRemoteMessage.value) {
            activity.RemoteMessageDialog(activity::clearRemoteMessage)
        }
        if (activity.showHelpMenu.value) {
            activity.HelpMenuModal()
        }
        // The picker is given the current premium value, so it recomposes when premium changes.
        if (selectedCategory.value != null) {
            selectedCategory.value?.let { category ->
                activity.WidgetPickerModal(category, premiumState.value)
            }
        }
    }
}
