/*
 * Fills a lazy list with an optional pinned heading followed by one contact card per item. As an
 * object implementing LazyListScope.() -> Unit, it can be passed wherever LazyListScope content is
 * expected.
 */
package pickers.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class SelectionListContent(
    private val title: String,
    private val items: List<Any>,
    private val onFirstClick: (Any) -> Unit,
    private val onSecondClick: (Any) -> Unit,
    private val onThirdClick: (Any) -> Unit
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        // An empty title adds no header item at all, so the list starts directly with the first
        // card.
        if (title.isNotEmpty())
            scope.stickyHeader {
                Text(
                    title, color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        // No key is given, so items are identified by position, and each card receives the same
        // three callbacks.
        scope.items(items) {
            PickerContactCard(it, onFirstClick, onSecondClick, onThirdClick)
        }
    }
}
