/*
 * Supplies three fixed composables for the multi-app selector: a title, a back arrow, and a small
 * close icon that MultiAppSelectorFabLambda uses as its button icon. Each lambda is built once,
 * when the object is first used.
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
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.ui.main.FontResources
import app.ui.main.StringResIds

/**
 * Holds composable lambdas shared across recompositions
 */
internal object MultiAppSelectorComposables {
    /**
     * Same font and color as the single-app title, but it reads the select_apps string.
     */
    val SelectAppsLabel: @Composable () -> Unit = { Text(stringResource(StringResIds.select_apps), color = MaterialTheme.colorScheme.onBackground, fontFamily = FontFamily(Font(FontResources.led_dot_matrix))) }

    /**
     * Draws the same thing as AppSelectorComposables.AppSelectorPlaceholder: the right arrow
     * rotated 180 degrees, at 32 dp.
     */
    val MultiAppSelectorContent: @Composable () -> Unit = { Icon(painterResource(DrawableResources.ic_arrow_right_pixels), "Back", Modifier.size(32.dp).rotate(180f), tint = MaterialTheme.colorScheme.onBackground) }

    /**
     * The close icon has a null content description, so accessibility services skip it. No tint is
     * passed, so Icon's default content-color tint applies.
     */
    val WidgetCategorySpacer: @Composable () -> Unit = { Icon(painterResource(DrawableResources.ic_close_pixels), null, Modifier.size(16.dp)) }
}
