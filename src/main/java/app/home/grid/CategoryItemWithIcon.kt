/*
 * Shows a card for WidgetCategory.Counters at itemSize dp, with the simple counter preview inside
 * and clicks passed to onClick.
 */
package app.home.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import toolbars.CounterSimpleWidgetPreview

@Composable
fun CategoryItemWithIcon(itemSize: Float, onClick: (WidgetCategory) -> Unit) {
    CategoryCard(
        widgetSize = itemSize.dp,
        category = WidgetCategory.Counters,
        onClick = onClick,
        content = { CounterSimpleWidgetPreview(itemSize.dp) }
    )
}
