/*
 * Fills one grid cell with the Astronomy category card, previewing the sunrise widget at sizeDp.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import app.sunrise.SunriseBigIconWidgetPreview

class CategoryItemJ(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // onClick is passed through unchanged; the card receives WidgetCategory.Astronomy
        // alongside it.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Astronomy, onClick = onClick, content = { SunriseBigIconWidgetPreview(sizeDp) })
    }
}
