/*
 * Shows a WidgetCategory.Photos card whose content invokes the lambda that SearchWidgetContent
 * returns for itemSize dp and 0.
 */
package app.home.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

@Composable
fun CategorySummaryItem(itemSize: Float, onClick: (WidgetCategory) -> Unit) {
    CategoryCard(
        widgetSize = itemSize.dp,
        category = WidgetCategory.Photos,
        onClick = onClick,
        content = { SearchWidgetContent(itemSize.dp, 0)() }
    )
}
