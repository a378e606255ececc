/*
 * Row-scoped composable lambda showing the localized cancel string as plain text, usable as button
 * content.
 */
package pickers.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds

val CancelLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = StringResIds.cancel)
    )
}
