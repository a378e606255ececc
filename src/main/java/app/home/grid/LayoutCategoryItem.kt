/*
 * Shows a card for WidgetCategory.Media at itemSize dp, with the small media preview inside and
 * clicks passed to onClick.
 */
package app.home.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import app.widget.glance.SmallMediaWidgetPreview

@Composable
fun LayoutCategoryItem(itemSize: Float, onClick: (WidgetCategory) -> Unit) {
    CategoryCard(
        widgetSize = itemSize.dp,
        category = WidgetCategory.Media,
        onClick = onClick,
        content = { SmallMediaWidgetPreview(itemSize.dp) }
    )
}
