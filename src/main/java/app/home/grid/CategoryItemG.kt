/*
 * Fills one grid cell with the Social category card, whose content is the social icons drawn at
 * sizeDp.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

class CategoryItemG(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // SocialIconsContent(sizeDp) is built and then invoked at once, so it runs as the card's
        // content.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Social, onClick = onClick, content = { SocialIconsContent(sizeDp)() })
    }
}
