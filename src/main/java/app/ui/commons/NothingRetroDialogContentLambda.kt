/*
 * Defines a shared column-scoped composable lambda that shows the fixed text "additional content".
 */
package app.ui.commons

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val nothingRetroDialogContentLambda: @Composable ColumnScope.() -> Unit = {
    Text("additional content")
}
