package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

/**
 * Calendar2 grid cell; the card reports WidgetCategory.Calendar2, not any other calendar category,
 * to onClick.
 */
class CategoryItemM(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit): @Composable LazyGridItemScope.() -> Unit{
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Calendar2, onClick = onClick, content = TabContent(sizeDp))
    }
}
