/*
 * Builds the weather cell, showing WeatherBigTodayWidgetPreview at the grid's sizeDp inside a
 * CategoryCard.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import app.widget.weather.WeatherBigTodayWidgetPreview

/**
 * Weather grid cell; the card reports WidgetCategory.Weather to onClick.
 */
class CategoryItemH(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    /**
     * As a composable operator, the instance can be called directly from the grid's composable
     * item content.
     */
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Weather, onClick = onClick, content = { WeatherBigTodayWidgetPreview(sizeDp) })
    }
}
