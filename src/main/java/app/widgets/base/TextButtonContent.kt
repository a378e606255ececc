package app.widgets.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.main.FontResources

/**
 * Content for a row-scoped button label. The runtime supplies p2 and p3, and this body does not
 * read them.
 */
internal class TextButtonContent : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int
    ) {
        // The color follows the theme's onPrimary, so the label changes with the active color
        // scheme.
        Text(
            text = "View details",
            color = androidx.compose.material3.MaterialTheme.colorScheme.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            textAlign = TextAlign.Center
        )
    }
}
