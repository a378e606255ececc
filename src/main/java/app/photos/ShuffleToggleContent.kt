/*
 * Shows a shuffle icon button whose label reflects the current shuffle state and which calls
 * onToggle when clicked.
 */
package app.photos

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.main.StringResIds
import app.ui.main.DrawableResources

/**
 * Shuffle toggle button shown inside an animated visibility block.
 */
internal class ShuffleToggleContent(
    private val shuffleOn: Boolean,
    private val onToggle: () -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Only the label depends on shuffleOn, and the icon and content description stay the same
        // in both states.
        ConfigIconButton(
            label = if (shuffleOn) StringResIds.photo_widget_configure_shuffle_on else StringResIds.photo_widget_configure_shuffle_off,
            icon = DrawableResources.ic_shuffle,
            iconDescription = StringResIds.photo_widget_cd_toggle_shuffle,
            onClick = onToggle,
        )
    }
}
