/*
 * Renders one of three pieces of picker UI chosen by kind: 0 shows the contacts picker label in a
 * dot-matrix font, 1 shows a 24 dp usage icon tinted with the theme's primary colour, and any
 * other value shows a small calendar day widget preview.
 */
package app.contacts.picker

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.ui.compose.CalendarSmallDayWidgetPreview
import com.talvarex.dev.somethingwidgets.R

// kind selects which of the merged composable bodies runs
internal class PickerLabelIconLambda(private val kind: Int) {
    @Composable
    operator fun invoke() {
        // Unknown kind values fall into the else branch, so they render the calendar preview.
        when (kind) {
            0 -> {
                Text(
                    stringResource(R.string.contacts_picker_label),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontFamily = FontFamily(
                        Font(
                            R.font.led_dot_matrix,
                        ),
                    ),
                )
            }
            1 -> {
                // The null contentDescription makes accessibility services treat the icon as
                // decorative.
                Icon(
                    painter = painterResource(id = R.drawable.ic_usage),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            else -> {
                CalendarSmallDayWidgetPreview()
            }
        }
    }

}
