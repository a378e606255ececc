/*
 * Holds a label and a value string and draws them as one full-width row inside a Column. The label
 * sits at the start in medium weight in onSurface color. The value is pushed to the end in normal
 * weight in the theme's primary color.
 */
package pickers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/*******@view*******************************************************************************
 * Provides the card content for pickers with a title and read-only value.
 */
class PickerDefaultCard(
    val label: String,
    val value: String
) {

    /*******@viewelement*******************************************************************************
     * Renders a row with title and value text.
     */
    @Composable
    fun ColumnScope.Content() {
        // The row is at least 60dp tall and padded 16dp horizontally and 8dp vertically. Its
        // children are centered vertically with 8dp between each pair.
        Row(modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = label, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Medium)
            // The weighted spacer takes all leftover width, pushing the value to the end. spacedBy
            // still adds 8dp on each side of it, so label and value stay at least 16dp apart.
            Spacer(Modifier.weight(1f))
            // End alignment only shows when the value wraps to several lines.
            Text(text = value, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Normal, textAlign = TextAlign.End)
        }
    }
}
