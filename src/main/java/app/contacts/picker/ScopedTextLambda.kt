package app.contacts.picker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds
import app.ui.navigation.TabBarBadgeView

/**
 * Variant 0 supplies the permission button label. Any other value supplies the tab bar badge.
 */
public class ScopedTextLambda(private val variant: Int) {
    /** [scope] is the Button's RowScope for variant 0 and the BadgedBox's BoxScope otherwise. */
    @Composable
    public operator fun invoke(scope: Any) {
        if (variant == 0) {
            Text(stringResource(StringResIds.grant_permission_button))
        } else {
            TabBarBadgeView()
        }
    }
}
