/*
 * Draws the text of a button row, choosing one of two labels by kind. One is the localized bold
 * done text; the other is a fixed premium purchase text in the dot-matrix font.
 */
package folder.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.commons.NothingText
import app.ui.main.FontResources
import app.ui.main.StringResIds

class TextButtonContent(private val kind: Int) {

    // kind 0 is the "done" label, any other kind the premium purchase label
    @Composable
    fun RowScope.Content() {
        // kind is fixed for each instance, so a given instance always shows the same label.
        when (kind) {
            // This matches ButtonLabels.doneLabel in text, color, size and weight.
            0 -> NothingText(
                text = stringResource(StringResIds.done),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            else -> Text(
                text = "Buy premium",
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                textAlign = TextAlign.Center
            )
        }
    }
}
