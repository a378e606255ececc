/*
 * Renders the localized OK label for use inside a row-scoped button slot.
 */
package counter.widget.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds

@Composable
fun RowScope.OkButtonContent() {
    // Uses onSurface, as CancelButtonContent does, so both button labels share one color.
    Text(
        text = stringResource(id = StringResIds.button_ok),
        color = MaterialTheme.colorScheme.onSurface,
    )
}
