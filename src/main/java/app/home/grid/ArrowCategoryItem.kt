/*
 * Shows a card for WidgetCategory.Folder at itemSize dp, with the apps-folder preview as its
 * content and clicks passed to onClick.
 */
package app.home.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import folder.ui.AppsFolderWidgetPreview

@Composable
fun ArrowCategoryItem(itemSize: Float, onClick: (WidgetCategory) -> Unit) {
    CategoryCard(
        widgetSize = itemSize.dp,
        category = WidgetCategory.Folder,
        onClick = onClick,
        content = { AppsFolderWidgetPreview(itemSize.dp) }
    )
}
