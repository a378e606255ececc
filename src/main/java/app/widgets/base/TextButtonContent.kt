/*
 * Draws a fixed, centred label in the theme's onPrimary colour with a font loaded from
 * FontResources. It is meant to be placed inside a RowScope, such as the content slot of a button.
 */
package app.widgets.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.main.FontResources

/**
 * Content for a row-scoped button label.
 */
@Composable
internal fun RowScope.TextButtonContent() {
    // The font family is rebuilt from the single resource font on each composition, and Medium
    // weight is then requested from it.
    Text(
        text = "View details",
        color = androidx.compose.material3.MaterialTheme.colorScheme.onPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
        textAlign = TextAlign.Center
    )
}
