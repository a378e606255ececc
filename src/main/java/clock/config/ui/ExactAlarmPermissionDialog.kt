package clock.config.ui

import preview.PreviewSurface
import androidx.compose.runtime.Composable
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
        ExactAlarmDialogContent(onConfirm, onDismiss)
    }
}
