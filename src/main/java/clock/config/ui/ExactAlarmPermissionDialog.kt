package clock.config.ui

import app.ui.theme.WidgetTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Wraps the dialog content in WidgetTheme so its colors come from that theme.
 */
@Composable
@Preview
fun ExactAlarmPermissionDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    WidgetTheme {
        ExactAlarmDialogContent(onConfirm, onDismiss)
    }
}
