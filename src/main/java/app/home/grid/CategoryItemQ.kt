/*
 * Fills one grid cell with the Compass category card, whose content is a basic compass preview at
 * sizeDp.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import app.widget.preview.CompassBasicWidgetPreview

class CategoryItemQ(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // The card gets WidgetCategory.Compass and the unchanged onClick callback.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Compass, onClick = onClick, content = { CompassBasicWidgetPreview(sizeDp) })
    }
}
