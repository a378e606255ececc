/*
 * Renders the localized cancel label for use inside a row-scoped button slot.
 */
package counter.widget.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds

@Composable
fun RowScope.CancelButtonContent() {
    // Tinted with onSurface from the current Material theme, the same color OkButtonContent uses.
    Text(
        text = stringResource(id = StringResIds.cancel),
        color = MaterialTheme.colorScheme.onSurface,
    )
}
