/*
 * Declares three private composable bodies: a small header label with fixed text, a
 * resource-backed label with its own padding and color, and an empty body.
 */
package app.widgets.base

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.StringResIds

@Composable
private fun HeaderContent() {
    Text(
        text = "header",
        fontSize = 11.sp
    )
}

@Composable
private fun ContributorsContent() {
    // Turning off includeFontPadding makes the 12.dp start and 2.dp bottom padding set the real
    // spacing. The color is given as one packed ARGB Long.
    Text(
        text = stringResource(StringResIds.contacts_picker_label),
        modifier = Modifier.padding(start = 12.dp, bottom = 2.dp),
        color = Color(4292901471L),
        style = TextStyle(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
        fontSize = 12.sp
    )
}

// Placeholder content that renders nothing.
@Composable
private fun EmptyContent() {
}
