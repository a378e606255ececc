package app.home.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

/**
 * Media card. The footer takes the same dp size as the cell, so both scale together.
 */
@Composable
fun LayoutCategoryItem(itemSize: Float, onClick: (WidgetCategory) -> Unit) {
    CategoryCard(
        cellSize = itemSize.dp,
        category = WidgetCategory.Media,
        onClick = onClick,
        footer = { ComposableFooterLambda(itemSize.dp) }
    )
}
