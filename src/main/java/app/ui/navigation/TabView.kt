/*
 * Builds the bottom tab bar as a faint divider above a Material navigation bar whose items come
 * from NavigationBarContent. TabView owns the selected index in saveable state and hands the same
 * state object down, where both taps and route changes write it. TabBarIconView wraps each icon in
 * a badged box, and TabBarBadgeView fills that badge only when a count is given.
 */
package app.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

@Composable
fun TabView(
    list: List<TabBarItem>,
    navController: NavController
) {
    // Index of the selected tab, kept across configuration changes
    val selectedScreenIndex = rememberSaveable { mutableIntStateOf(0) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An alpha of 0.125 draws the divider at one eighth of the onBackground color's strength,
        // so it reads as a light separator line.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.125f)
        )
        NavigationBar(
            tonalElevation = 3.dp,
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground
        ) { NavigationBarContent(list, selectedScreenIndex, navController) }
    }
}

@Composable
fun TabBarIconView(
    selected: Boolean,
    selectedIcon: ImageVector,
    unselectedIcon: ImageVector,
    title: String,
    badgeAmount: Int? = null
) {
    BadgedBox(badge = { TabBarBadgeView(badgeAmount) }) {
        TabBarIconContent(selected, selectedIcon, unselectedIcon, title)
    }
}

@Composable
fun TabBarBadgeView(count: Int? = null) {
    // A null count draws nothing, so no badge shows, while a count of 0 still shows a badge
    // reading "0".
    if (count != null) {
        Badge {
            Text(count.toString())
        }
    }
}
