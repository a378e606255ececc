/*
 * Renders a small label in the onSurface color that asks the user to pick the kind of source the
 * given PhotoFolder needs.
 */
package app.photos

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds

/** Label telling the user which kind of source to pick. */
internal class PickSourceLabelContent(
    private val source: PhotoFolder,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Text(
            text = stringResource(
                when (source.ordinal) {
                    0 -> StringResIds.photo_widget_configure_pick_photo
                    1 -> StringResIds.photo_widget_configure_pick_folder
                    else -> throw NoWhenBranchMatchedException()
                },
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
