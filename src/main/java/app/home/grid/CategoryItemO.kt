/*
 * Fills one grid cell with the Clock category card, previewing a round analog clock at sizeDp.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import clock.ClockAnalogRoundPreview

class CategoryItemO(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // The preview takes only sizeDp, the same value the card gets as widgetSize.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Clock, onClick = onClick, content = { ClockAnalogRoundPreview(sizeDp) })
    }
}
