/*
 * Draws one of three fixed pieces of UI, chosen by the integer passed at construction, so one
 * class can serve as several composable lambdas. Callers build it with a kind and then invoke it
 * during composition. The kind cannot change after construction.
 */
package app.picker.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.ui.main.StringResIds
import app.calendar.flipping.CalendarSmallFlippingWidgetPreview

// kind selects the content: 0 = app selector title, 1 = remove icon, else = widget preview
internal class ComposableSingletonsLambda(private val kind: Int) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1, such as 2 or -1, falls through to the widget preview with a
        // 0 dp argument.
        when (kind) {
            // Uses the led_dot_matrix font in the onBackground color.
            0 -> Text(stringResource(StringResIds.select_app), color = MaterialTheme.colorScheme.onBackground, fontFamily = FontFamily(Font(FontResources.led_dot_matrix)))
            // The trash icon is tinted with the error color, and its content description is the
            // remove string.
            1 -> Icon(painter = painterResource(DrawableResources.ic_trash), contentDescription = stringResource(StringResIds.photo_widget_configure_menu_remove), tint = MaterialTheme.colorScheme.error)
            else -> CalendarSmallFlippingWidgetPreview(0.dp)
        }
    }
}
