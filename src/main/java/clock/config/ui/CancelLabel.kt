/*
 * Draws the red-tinted cancel text used as the dismiss button label in the exact alarm permission
 * dialog.
 */
package clock.config.ui

import app.ui.main.StringResIds
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.CancelLabel() {
    // The theme's error color at 70% opacity keeps it readable as a cancel action but softer than
    // the confirm label beside it.
    Text(
        text = stringResource(id = StringResIds.cancel),
        fontSize = 15.sp,
        color = MaterialTheme.colorScheme.error.copy(alpha = 0.70f),
        style = TextStyle(fontWeight = FontWeight.Medium)
    )
}
