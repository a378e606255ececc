/*
 * Fills one grid cell with the Battery category card, whose content is a battery circle progress
 * preview at sizeDp.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import app.util.BatteryCircleProgressWidgetPreview

class CategoryItemK(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // Only the category and preview differ from the other grid cells.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Battery, onClick = onClick, content = { BatteryCircleProgressWidgetPreview(sizeDp) })
    }
}
