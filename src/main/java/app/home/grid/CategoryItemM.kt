/*
 * Builds the calendar cell, drawing CalendarSmallJustDayWidgetPreview at sizeDp as the card
 * content.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import app.calendar.CalendarSmallJustDayWidgetPreview

/**
 * Calendar grid cell; the card reports WidgetCategory.Calendar to onClick.
 */
class CategoryItemM(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    /**
     * Composable operator, so the grid calls the instance itself instead of a named method.
     */
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // sizeDp is shared by the card and its preview.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Calendar, onClick = onClick, content = { CalendarSmallJustDayWidgetPreview(sizeDp) })
    }
}
