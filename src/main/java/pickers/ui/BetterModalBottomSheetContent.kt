/*
 * Lays out a modal bottom sheet's body. When header is null, it stacks a close icon above the
 * caller's content, with the icon placed at the top end of a padded, full-width box. When a header
 * is given, only the content is shown and the header lambda itself is never invoked here. Tapping
 * the icon only calls onClose, so the caller decides what closing means.
 */
package pickers.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources

@Composable
fun BetterModalBottomSheetContent(header: (@Composable () -> Unit)?, content: @Composable (() -> Unit), onClose: () -> Unit) {
    if (header == null) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 18dp padding and TopEnd alignment pin the icon to the sheet's top-right corner
            // in left-to-right layouts.
            Box(modifier = Modifier.padding(18.dp).fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                Icon(
                    painterResource(DrawableResources.ic_close_outlined),
                    null,
                    modifier = Modifier.clickable {
                        onClose()
                    }.height(24.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            // The content sits below the close box in the same top-aligned column.
            content()
        }
    } else
        content()
}
