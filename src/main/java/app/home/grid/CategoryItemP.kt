/*
 * Fills one grid cell with the Contacts category card, previewing a square two-action contacts
 * widget at sizeDp.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import contacts.preview.ContactsTwoActionsSquarePreview

class CategoryItemP(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // Card and preview share sizeDp; onClick is handed through with WidgetCategory.Contacts.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Contacts, onClick = onClick, content = { ContactsTwoActionsSquarePreview(sizeDp) })
    }
}
