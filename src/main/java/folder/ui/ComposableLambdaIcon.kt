/*
 * Composable content picked by kind: 0 draws the app-store drawable tinted with a fixed color at
 * 24 dp with 3 dp padding, and any other value shows CompassMinimalWidgetPreview with a zero dp
 * argument.
 */
package folder.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources
import app.ui.preview.CompassMinimalWidgetPreview

class ComposableLambdaIcon(val kind: Int) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    if (kind == 0) {
    Image(
        painter = painterResource(DrawableResources.ic_app_store),
        contentDescription = null,
        colorFilter = ColorFilter.tint(Color(0xFF40916C)),
        modifier = Modifier.size(24.dp).padding(3.dp)
    )
    } else {
    // Every nonzero kind, including negatives, lands here.
    CompassMinimalWidgetPreview(0.dp)
    }
  }
}
