/*
 * Draws a tab icon, picking the selected or unselected vector, with the title as its accessibility
 * content description.
 */
package app.ui.navigation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable fun BoxScope.TabBarIconContent(
    selected: Boolean, selectedIcon: ImageVector, unselectedIcon: ImageVector, title: String
) {
    Icon(imageVector=if (selected) selectedIcon else unselectedIcon, contentDescription=title)
}
