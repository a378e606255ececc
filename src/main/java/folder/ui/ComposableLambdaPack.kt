/*
 * Composable content picked by kind: 0 draws the icons-pack drawable with a fixed tint in a 24 dp
 * box with 3 dp inner padding, which leaves an 18 dp drawing area; any other value shows
 * ContactsTwoActionsGridPreview.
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
import app.contacts.ContactsTwoActionsGridPreview

class ComposableLambdaPack(val kind: Int) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    if (kind == 0) {
    Image(
                                painter = painterResource(DrawableResources.ic_icons_pack),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(Color(0xFFF87060)),
                                modifier = Modifier.size(24.dp).padding(3.dp)
                            )
    } else {
    // Reached for every kind except 0; ComposableSingletons only builds kind 0.
    ContactsTwoActionsGridPreview()
    }
  }
}
