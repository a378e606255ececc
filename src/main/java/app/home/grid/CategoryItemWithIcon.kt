package app.home.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

/**
 * Counters card. The footer gets the same cell size, so its content scales with the card.
 */
@Composable
fun CategoryItemWithIcon(itemSize: Float, onClick: (WidgetCategory) -> Unit) {
    CategoryCard(
        cellSize = itemSize.dp,
        category = WidgetCategory.Counters,
        onClick = onClick,
        footer = { ActivityBackHandler(itemSize.dp) }
    )
}
