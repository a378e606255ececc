/*
 * Holds two fixed composable slots for the weather config screen: a faded landscape icon and a
 * condensed "Theme" header.
 */
package weatherrefresh

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Landscape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object SearchLambdaFactory {
    /**
     * As properties of an object, these lambdas are created once and shared by every caller. The
     * tint is white at 60% alpha.
     */
    val iconColorLambda: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Landscape,
            contentDescription = "Search",
            modifier = Modifier.padding(end = 12.dp),
            tint = Color.White.copy(alpha = 0.6f)
        )
    }
    /**
     * The 8dp bottom padding separates the header from the content beneath it.
     */
    val headerLambda: @Composable () -> Unit = {
        HeaderText("Theme", modifier = Modifier.padding(bottom = 8.dp), condensed = true)
    }
}
