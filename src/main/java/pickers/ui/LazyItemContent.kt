/*
 * Draws one lazy-list row as a full-width tonal button whose text, optional icon and click come
 * from caller functions.
 */
package pickers.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.LazyItemContent(
    index: Int,
    items: List<Any>,
    onClick: (Any) -> Unit,
    textProvider: (Any) -> String,
    iconProvider: (Any) -> Int?,
) {
    // Throws if index is outside items; the click handler captures this item.
    val item = items[index]
    // Weight 1f gives the centred text all width left by the icon, so a non-null icon sits at the
    // end.
    FilledTonalButton(
        onClick = { onClick(item) }, Modifier.fillMaxWidth(),
        content = {
            Text(textProvider(item), Modifier.weight(1f), textAlign = TextAlign.Center)
            val icon = iconProvider(item)
            if (icon != null) Icon(painter = painterResource(icon), "", modifier = Modifier.size(16.dp))
        }
    )
}
