/*
 * Fills one grid cell with the NewWidgets category card, previewing new widgets at sizeDp.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

class CategoryItemI(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // The bare false fills CategoryCard's fourth parameter; Kotlin allows it only because the
        // named arguments before it sit in their own positions.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.NewWidgets, onClick = onClick, false, content = { NewWidgetsPreview(sizeDp) })
    }
}
