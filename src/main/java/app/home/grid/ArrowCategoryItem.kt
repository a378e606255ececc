package app.home.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

/**
 * Folder card. The footer is sized from the same itemSize as the card.
 */
@Composable
fun ArrowCategoryItem(itemSize: Float, onClick: (WidgetCategory) -> Unit) {
    CategoryCard(
        cellSize = itemSize.dp,
        category = WidgetCategory.Folder,
        onClick = onClick,
        footer = { DividerContent(itemSize.dp) }
    )
}
