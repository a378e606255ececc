/*
 * Wraps one fixed category card in an operator invoke, so an instance built from a size and a
 * click callback can be called like a composable function.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import app.widget.icon.ScreentimeTextWidgetPreview

/**
 * Screentime grid cell; the grid's item content calls it with its LazyGridItemScope.
 */
class CategoryItemE(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // The same sizeDp goes to the card as widgetSize and to the preview, so the two are sized
        // together.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Screentime, onClick = onClick, content = { ScreentimeTextWidgetPreview(sizeDp) })
    }
}
