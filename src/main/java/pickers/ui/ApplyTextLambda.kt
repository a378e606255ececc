/*
 * Shows the localized apply label as a Text, for use as row content such as a button label.
 */
package pickers.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds

@Composable
fun RowScope.ApplyTextLambda() {
    Text(stringResource(StringResIds.photo_widget_action_apply))
}
