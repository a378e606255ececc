package folder.ui

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.widget.IconPackManager

// Icon content of AppIcon; the variant depends on whether a transformer is set.
class AppIconContent(
    val iconInfo: IconPackManager.IconTransformer?,
    val icon: Drawable,
    val color: Long
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(wiggleModifier: Modifier) {
        // Both variants are 64 dp; only the default icon takes the color.
        if (iconInfo == null) {
            DefaultAppIcon(wiggleModifier, icon, 64.dp, color)
        } else {
            ThemedAppIcon(wiggleModifier, icon, 64.dp)
        }
    }
}
