package locationselector

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.widgets.base.ButtonVariant
import app.widgets.base.SettingsListItem
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.domain.location.model.Location

/**
 * The config screen's location row: the chosen place (or "Location", highlighted, while none is
 * set); a tap asks for a new one.
 */
@Composable
fun LocationSelector(modifier: Modifier?, location: Location?, launchLocationRequest: () -> Unit) {
    SettingsListItem(
        modifier = (modifier ?: Modifier).clickable { launchLocationRequest() },
        position = ButtonVariant.Single,
        label = location?.niceName()?.takeIf { it.isNotBlank() } ?: stringResource(R.string.location),
        highlight = location == null,
        content = {},
        action = { Icon(Icons.Rounded.Edit, contentDescription = null) },
    )
}
