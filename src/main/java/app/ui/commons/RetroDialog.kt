/*
 * Shows a modal retro-styled dialog by passing every argument to RetroDialogContent and drawing
 * its Content inside a Compose Dialog window, with a grey container colour unless the caller gives
 * another.
 */
package app.ui.commons

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog

@Composable
fun NothingRetroDialog(
    title :String,
    message:String,
    button:String,
    containerColor: Color = Color(0xFFC1C1C1),
    icon :@Composable () -> Unit,
    content:@Composable ColumnScope.() -> Unit = {},
    onActionClick:() -> Unit,
    onDismissRequest:() -> Unit,
) {

    // One onDismissRequest serves both the window's own dismissal, such as a back press or an
    // outside tap, and the close box in the header.
    Dialog(
        onDismissRequest = onDismissRequest,
        content = {
            RetroDialogContent(
                containerColor = containerColor,
                buttonText = button,
                onDismissRequest = onDismissRequest,
                message = message,
                onActionClick = onActionClick,
                title = title,
                icon = icon,
                content = content
            ).Content()
        }
    )

}
