/*
 * Supplies a button's default confirm label: one Text showing the localized StringResIds.button_ok
 * string.
 */
package pickers.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds

object ConfirmButtonText {
    /*******@viewelement*******************************************************************************
     * Renders the default confirmation text of a button.
     */
    @Composable
    fun RowScope.Content() {
        // As a RowScope extension, this can only be called inside a row scope such as a button's
        // content.
        Text(text = stringResource(StringResIds.button_ok))
    }
}
