/*
 * Holds a tab's title, which also serves as its route, both icons, and an optional badge count.
 */
package app.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class TabBarItem(
    val title: String,
    val selectedIcon: ImageVector, val unselectedIcon: ImageVector,
    val badgeAmount: Int? = null
)
