package settings

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.widgets.base.ButtonVariant
import app.widgets.base.SettingsListItem

/**
 * A settings row that leads somewhere: the shared settings row with a leading icon, and at its
 * end the trailing content followed by the end icon.
 */
@Composable
fun SettingsMenuLink(
    modifier: Modifier,
    variant: ButtonVariant,
    text: String,
    icon: @Composable () -> Unit,
    endIcon: (@Composable () -> Unit)? = null,
    trailing: @Composable () -> Unit,
) {
    SettingsListItem(modifier, variant, text, content = icon, action = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            trailing()
            endIcon?.invoke()
        }
    })
}
