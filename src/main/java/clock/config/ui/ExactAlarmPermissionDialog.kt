/*
 * Shows an alert dialog asking for the exact alarm permission. The confirm slot renders onConfirm
 * through ConfigContent, which turns the lambda into a grant-permission button. The cancel button
 * and any dismiss request, such as an outside tap or back press, both call onDismiss.
 */
package clock.config.ui

import preview.PreviewSurface
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.StringResIds
import androidx.compose.ui.tooling.preview.Preview

/**
 * Wraps the dialog content in the app theme (PreviewSurface) so its colors come from that theme.
 */
@Composable
@Preview
fun ExactAlarmPermissionDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    PreviewSurface {
        // Title and message use fixed sizes, while their colors come from the surface and
        // onSurface theme roles, so the dialog follows whichever scheme PreviewSurface supplies.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { onConfirm.ConfigContent() },
            dismissButton = { TextButton(onClick = onDismiss) { CancelLabel() } },
            title = { Text(stringResource(StringResIds.dialog_schedule_alarm_title), fontSize = 16.sp, style = TextStyle(fontWeight = FontWeight.Bold)) },
            text = { Text(stringResource(StringResIds.dialog_schedule_alarm_message), fontSize = 14.sp, style = TextStyle(fontWeight = FontWeight.Normal)) },
            shape = RoundedCornerShape(20.dp),
            containerColor = MaterialTheme.colorScheme.surface,
            titleContentColor = MaterialTheme.colorScheme.onSurface,
            textContentColor = MaterialTheme.colorScheme.onSurface,
        )
    }
}
