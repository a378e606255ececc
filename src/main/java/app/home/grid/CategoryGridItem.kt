/*
 * Supplies a lazy grid cell lambda that shows the Controls category card with a control center
 * preview inside it.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import spacing.ControlCenterGridWidgetPreview

internal fun CategoryGridItem(
        size: Float,
        onCategoryClick: (WidgetCategory) -> Unit,
): @Composable LazyGridItemScope.() -> Unit = {
    CategoryCard(
            widgetSize = size.dp,
            category = WidgetCategory.Controls,
            onClick = onCategoryClick,
    ) {
        // The preview gets the same dp size as the card.
        ControlCenterGridWidgetPreview(size.dp)
    }
}
