/*
 * A zero-argument callback that navigates the controller to the route named by the destination's
 * title.
 */
package app.ui.main

import androidx.navigation.NavHostController
import app.ui.navigation.TabBarItem

internal class NavigateToDestinationAction(
    private val navController: NavHostController,
    private val destination: TabBarItem
) : () -> Unit {
    override fun invoke() {
        val title = destination.title
        navController.navigate(route = title)
    }
}
