/*
 * Registers the app's three navigation destinations (home, About and About libraries) as the
 * NavHost's builder. It keeps every shared state and the activity as fields so each destination
 * receives them. Implementing (NavGraphBuilder) -> Unit lets an instance be passed directly where
 * NavHost expects a builder lambda.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.ui.navigation.TabBarItem
import com.talvarex.dev.somethingwidgets.MainActivity

class NavGraphSetup(
    private val homeRoute: TabBarItem,
    private val aboutRoute: TabBarItem,
    private val aboutLibrariesRoute: TabBarItem,
    private val titleState: MutableState<String>,
    private val showTitleActions: MutableState<Boolean>,
    private val showFab: MutableState<Boolean>,
    private val premiumState: State<Boolean>,
    private val notificationPolicyGranted: State<Boolean>,
    private val navController: NavHostController,
    private val activity: MainActivity
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // Routes are keyed by each TabBarItem title, so the titles must be unique and must match
        // startDestination and the navigate call in AboutRoute.
        builder.composable(homeRoute.title) {
            HomeRoute(
                homeRoute = homeRoute,
                activity = activity,
                titleState = titleState,
                showTitleActions = showTitleActions,
                showFab = showFab,
                premiumState = premiumState,
                notificationPolicyGranted = notificationPolicyGranted
            )
        }
        builder.composable(aboutRoute.title) {
            AboutRoute(
                aboutRoute = aboutRoute,
                activity = activity,
                navController = navController,
                aboutLibrariesRoute = aboutLibrariesRoute,
                showTitleActions = showTitleActions,
                showFab = showFab,
                titleState = titleState,
                premiumState = premiumState
            )
        }
        builder.composable(aboutLibrariesRoute.title) {
            // this is the AnimatedContentScope and it is the NavBackStackEntry that composable
            // supplies; both are passed to the function that AboutLibrariesScreen returns.
            AboutLibrariesScreen(aboutLibrariesRoute, titleState, showTitleActions, showFab)(this, it)
        }
    }
}
