/*
 * Chains the wiggle modifier after the base modifier and hands the combined modifier to the
 * wrapped content.
 */
package folder.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class IconContainerContent(
    val baseModifier: Modifier,
    val content: @Composable (Modifier) -> Unit
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(wiggleModifier: Modifier) {
        val finalModifier = baseModifier.then(wiggleModifier)
        content(finalModifier)
    }
}
