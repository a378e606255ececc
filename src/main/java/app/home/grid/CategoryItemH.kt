package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

/**
 * Weather2 grid cell; the card reports WidgetCategory.Weather2 to onClick, not any other weather
 * category.
 */
class CategoryItemH(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit): @Composable LazyGridItemScope.() -> Unit{
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Weather2, onClick = onClick, content = ButtonContent(sizeDp))
    }
}
