/*
 * Draws one app as a tappable cell: its icon above its name on one ellipsized line. The icon is
 * passed through the icon transformer when one is given and kept as a remembered bitmap.
 */
package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import app.picker.ui.AppInfo
import app.widget.IconPackManager

/**
 * One app of the folder: its icon (the icon pack's, when a pack is set) over its name. A tap hands
 * the app to onClick while enabled.
 */
@Composable
fun AppIcon(
    appInfo: AppInfo,
    iconTransformer: IconPackManager.IconTransformer?,
    enabled: Boolean,
    onClick: (AppInfo) -> Unit,
) {
    // The bitmap is rebuilt only when the app or the transformer changes. A null result from
    // transform falls back to the app's own icon.
    val icon = remember(appInfo, iconTransformer) {
        (iconTransformer?.transform(appInfo.packageName, appInfo.icon) ?: appInfo.icon).toBitmap().asImageBitmap()
    }
    // clickable comes before padding, so the 8 dp padding is part of the tap area. With enabled
    // false, the cell ignores taps.
    Column(
        Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick(appInfo) }.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(icon, contentDescription = appInfo.name, modifier = Modifier.size(56.dp))
        Text(appInfo.name, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
    }
}
