/*
 * Supplies the open-settings text as a row-scoped composable, for use as the content of a button
 * or similar row.
 */
package app.contacts.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvarex.dev.somethingwidgets.R

internal class OpenSettingsButtonLambda {
    @Composable
    operator fun RowScope.invoke() {
        Text(stringResource(R.string.open_settings_button))
    }

}
