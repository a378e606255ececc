/*
 * Defines a shared column-scoped composable lambda that draws nothing.
 */
package app.ui.commons

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val nothingDialogBodyLambda: @Composable ColumnScope.() -> Unit = {
    // Intentionally empty
}
