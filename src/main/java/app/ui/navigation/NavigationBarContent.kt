/*
 * Renders one navigation bar item per TabBarItem and keeps a shared selected index in step with
 * both taps and the back stack. The current route is collected from the controller's back-stack
 * flow and matched against item titles, and an effect copies any match into the index. A tap on an
 * unselected item sets the index and then navigates to the route named by the item's title, so
 * titles must equal route names for the highlight to follow navigation.
 */
package app.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavController

@Composable
internal fun RowScope.NavigationBarContent(
    items: List<TabBarItem>, selectedIndex: MutableIntState, navController: NavController
) {
    val currentRoute = navController.currentBackStackEntryFlow
        .collectAsState(initial = navController.currentBackStackEntry).value?.destination?.route
    // indexOfFirst gives -1 when the route matches no title, for example a screen outside the
    // tabs, and the effect skips -1 so the last highlighted tab stays selected.
    val routeIndex = items.indexOfFirst { it.title == currentRoute }
    LaunchedEffect(routeIndex) {
        if (routeIndex >= 0) selectedIndex.intValue = routeIndex
    }
    items.forEachIndexed { screenIndex, item: TabBarItem ->

        val selected = screenIndex == selectedIndex.intValue

        NavigationBarItem(
            selected = selected,
            onClick = remember(selectedIndex, screenIndex, navController, item) {
                {
                    // A tap on the tab that is already selected does nothing, so it never pushes
                    // the same route again.
                    if (selectedIndex.intValue != screenIndex) {
                        // The highlight is set by taps and also follows the current route
                        // when the back stack changes.
                        selectedIndex.intValue = screenIndex
                        navController.navigate(item.title) {
                            // Keep only the start destination below the chosen tab
                            popUpTo(navController.graph.startDestinationId)
                            // Stops a second copy of the destination being stacked when it is
                            // already on top.
                            launchSingleTop = true
                        }
                    }
                }
            },

            icon = {
                TabBarIconView(selected, item.selectedIcon, item.unselectedIcon, item.title, item.badgeAmount)
            },
            label = {
                Text(
                    item.title,
                    color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                    maxLines = 1,
                )
            },
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = MaterialTheme.colorScheme.onPrimary,
                selectedTextColor = MaterialTheme.colorScheme.primary,
                indicatorColor = MaterialTheme.colorScheme.primary,
                unselectedIconColor = MaterialTheme.colorScheme.onBackground,
                unselectedTextColor = MaterialTheme.colorScheme.onBackground
            )
        )
    }
}
