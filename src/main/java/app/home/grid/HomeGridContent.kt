/*
 * Builds the home screen's lazy-grid content: an intro cell first, then category cells, all sized
 * from cardWidth and sharing one onCategoryClick callback. Cells appear in the order they are
 * declared.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

fun HomeGridContent(cardWidth: Float, onCategoryClick: (WidgetCategory) -> Unit): LazyGridScope.() -> Unit {
    return {
        item {
            TryLatestWidgetsItem(cellSize = cardWidth)
        }

        // Each lettered item returns a lambda that is invoked at once with the item scope as
        // receiver, and gets cardWidth already converted to dp.
        item { CategoryItemI(cardWidth.dp, onCategoryClick)(this) }

        item { CategoryItemJ(cardWidth.dp, onCategoryClick)(this) }

        item { CategoryItemK(cardWidth.dp, onCategoryClick)(this) }

        item { CategoryItemM(cardWidth.dp, onCategoryClick)(this) }

        item { CategoryItemN(cardWidth.dp, onCategoryClick)(this) }

        item { CategoryItemO(cardWidth.dp, onCategoryClick)(this) }

        item { CategoryItemP(cardWidth.dp, onCategoryClick)(this) }

        item { CategoryItemQ(cardWidth.dp, onCategoryClick)(this) }

        // Unlike the lettered items, CategoryGridItem takes the raw float width.
        item { CategoryGridItem(cardWidth, onCategoryClick)(this) }

        // These four composables take the raw float and convert it to dp inside CategoryCard.
        item { CategoryItemWithIcon(itemSize = cardWidth, onClick = onCategoryClick) }

        item { ArrowCategoryItem(itemSize = cardWidth, onClick = onCategoryClick) }

        item { LayoutCategoryItem(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategorySummaryItem(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemE(cardWidth.dp, onCategoryClick)(this) }

        item { CategoryItemF(cardWidth.dp, onCategoryClick)(this) }

        item { CategoryItemG(cardWidth.dp, onCategoryClick)(this) }

        item { CategoryItemH(cardWidth.dp, onCategoryClick)(this) }
    }
}
