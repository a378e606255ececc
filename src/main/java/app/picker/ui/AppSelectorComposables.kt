/*
 * Supplies two fixed composables for the single-app selector: a title and a back arrow icon. Each
 * is a field that is built once, when the object is first used.
 */
package app.picker.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources

/**
 * Holds composable lambdas shared across recompositions
 */
internal object AppSelectorComposables {
    /**
     * Creates a ComposableSingletonsLambda with kind 0 on every run and invokes it at once, which
     * draws the select-app title.
     */
    val SelectAppLabel: @Composable () -> Unit = { ComposableSingletonsLambda(0)() }

    /**
     * The right-pointing arrow is rotated 180 degrees so it points left. It is drawn at 32 dp.
     */
    val AppSelectorPlaceholder: @Composable () -> Unit = { Icon(painterResource(DrawableResources.ic_arrow_right_pixels), "Back", Modifier.size(32.dp).rotate(180f), tint = MaterialTheme.colorScheme.onBackground) }
}
