/*
 * Renders the localized cancel-button label as a Text inside a row scope; the scope argument
 * itself is never used.
 */
package app.contacts.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds

public class CancelButtonLambda() {
    @Composable
    public operator fun invoke(scope: RowScope) {
        Text(stringResource(StringResIds.cancel_button))
    }
}
