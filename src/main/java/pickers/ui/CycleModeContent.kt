/*
 * Acts as the content lambda for an animated container, rendering the options row that matches the
 * current mode. Each branch forwards the same `onSelected` callback, so picking an option reports
 * the new mode upward. The animation scope is not used.
 */
package pickers.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import widgets.photos.ConfigMode

private class CycleModeContent(private val onSelected: (ConfigMode) -> Unit) :
    @Composable AnimatedContentScope.(ConfigMode) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, current: ConfigMode) {
        when (current) {
            is ConfigMode.Rotating -> CycleModeOptions.rotating(
                current = current,
                onSelected = onSelected,
                null
            )

            is ConfigMode.Shuffle -> CycleModeOptions.shuffle(
                current = current,
                onSelected = onSelected,
                null
            )

            is ConfigMode.Static -> {
                // Unlike the other two branches, no current mode is passed here.
                CycleModeOptions.none(
                    null,
                    onSelected = onSelected
                )
            }
        }
    }
}
