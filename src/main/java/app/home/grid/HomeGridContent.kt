package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

/**
 * Builds the home grid. Each item() is one cell, so the order here is the on-screen order, with
 * the intro cell first. Every cell gets the same cardWidth in dp, and every category card shares
 * onCategoryClick.
 */
fun HomeGridContent(cardWidth: Float, onCategoryClick: (WidgetCategory) -> Unit): LazyGridScope.() -> Unit {
    return {
        item {
            TryLatestWidgetsItem(cellSize = cardWidth)
        }

        item { CategoryItemI(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemJ(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemK(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemM(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemN(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemO(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemP(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemQ(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryGridItem(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemWithIcon(itemSize = cardWidth, onClick = onCategoryClick) }

        item { ArrowCategoryItem(itemSize = cardWidth, onClick = onCategoryClick) }

        item { LayoutCategoryItem(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategorySummaryItem(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemE(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemF(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemG(itemSize = cardWidth, onClick = onCategoryClick) }

        item { CategoryItemH(itemSize = cardWidth, onClick = onCategoryClick) }
    }
}
