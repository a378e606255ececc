/*
 * Lays out the app's NavHost inside the scaffold's padding. NavGraphSetup builds the navigation
 * graph from the destinations, the shared UI states, the nav controller and the activity. That
 * builder is remembered, so recomposition reuses it rather than rebuilding the graph. Routes are
 * destination titles, so the start route is the start destination's title.
 */
package app.ui.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.navigation.TabBarItem
import com.talvarex.dev.somethingwidgets.MainActivity

internal class NavHostContent2(
    private val startDestination: TabBarItem,
    private val homeDestination: TabBarItem,
    private val settingsDestination: TabBarItem,
    private val titleState: MutableState<String>,
    private val selectedState: MutableState<String>,
    private val dialogState: MutableState<Boolean>,
    private val drawerState: State<Boolean>,
    private val searchState: State<Boolean>,
    private val navController: NavHostController,
    private val activity: MainActivity
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The keys are the State holders themselves, not values read from them, so a change in
        // drawer or search state does not rebuild the graph. titleState, selectedState and
        // dialogState are not keys, so passing new holders for only those keeps the old builder.
        val builder = remember(
            startDestination,
            drawerState,
            searchState,
            activity,
            homeDestination,
            navController,
            settingsDestination
        ) {
            NavGraphSetup(
                startDestination,
                homeDestination,
                settingsDestination,
                titleState,
                selectedState,
                dialogState,
                drawerState,
                searchState,
                navController,
                activity
            )
        }
        NavHost(
            navController = navController,
            startDestination = startDestination.title,
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            builder = builder,
        )
    }
}
