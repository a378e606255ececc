/*
 * Fills one grid cell with the Search category card, whose content is the search widget drawn at
 * the cell's size.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

class CategoryItemF(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // SearchWidgetContent is given sizeDp and 1, and its result is invoked right away as the
        // card's content.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Search, onClick = onClick, content = { SearchWidgetContent(sizeDp, 1)() })
    }
}
