/*
 * Draws the localized OK string from StringResIds as a single Text inside the caller's RowScope.
 */
package pickers.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds

internal class OkButtonLabel {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = stringResource(StringResIds.button_ok))
    }
}
