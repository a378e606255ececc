/*
 * Shows or hides a side panel from a shared boolean state, animating the change. The panel fades
 * in while sliding in from the left edge, and fades out while sliding back to the left.
 * PanelVisibilityContent, built with the activity, supplies the panel's body.
 */
package app.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.talvarex.dev.somethingwidgets.MainActivity

internal class AnimatedPanelContent(
    private val columnScope: ColumnScope,
    private val visibleState: MutableState<Boolean>,
    private val activity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        androidx.compose.animation.AnimatedVisibility(
            visible = visibleState.value,
            enter = fadeIn() + slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth }),
            exit = fadeOut() + slideOutHorizontally(
                targetOffsetX = { fullWidth -> -fullWidth }
            ),
            content = PanelVisibilityContent(activity)
        )
    }
}
