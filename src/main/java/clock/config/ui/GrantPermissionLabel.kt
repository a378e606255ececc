/*
 * Draws the text for the grant-permission button that confirms the exact alarm permission dialog.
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
fun RowScope.GrantPermissionLabel() {
    // Same size and weight as the cancel label, but in the theme's onSurface color instead of a
    // faded error tint, so the two dialog buttons match in form.
    Text(
        text = stringResource(id = StringResIds.grant_permission),
        fontSize = 15.sp,
        color = MaterialTheme.colorScheme.onSurface,
        style = TextStyle(fontWeight = FontWeight.Medium)
    )
}
