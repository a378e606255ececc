/*
 * Renders preview content chosen by kind: 0 stacks three sample contact rows, 1 shows a small
 * interval caption, and any other value draws a search-bar date widget preview. The kind is fixed
 * at construction, so each instance always renders the same branch on every invoke.
 */
package app.contacts.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.widgets.searchbardate.SearchBarDateWidgetPreview
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo

// kind selects which of the merged composable bodies runs
internal class ContactsPickerLambda(private val kind: Int) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1 falls through to the else branch, so an unexpected value
        // still renders the widget preview rather than nothing.
        when (kind) {
            0 -> {
                // Rows are spaced 2 dp apart and start-aligned. The three rows differ only in
                // position, so first, middle and last row styling can be compared side by side.
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // All three rows share the same id and data and pass a no-op click handler, so
                    // tapping a row here has no effect.
                    ContactItem(
                        contact = ContactInfo(
                            id = "1",
                            displayName = "John Doe",
                            phoneNumber = "0700000000",
                            photoUri = null,
                        ),
                        modifier = null,
                        onContactClick = {},
                        position = ContactItemPosition.FIRST_ROW,
                    )
                    // photoUri is null in the contact, so every row shows
                    // the no-photo layout.
                    ContactItem(
                        contact = ContactInfo(
                            id = "1",
                            displayName = "John Doe",
                            phoneNumber = "0700000000",
                            photoUri = null,
                        ),
                        modifier = null,
                        onContactClick = {},
                        position = ContactItemPosition.MIDDLE_ROW,
                    )
                    ContactItem(
                        contact = ContactInfo(
                            id = "1",
                            displayName = "John Doe",
                            phoneNumber = "0700000000",
                            photoUri = null,
                        ),
                        modifier = null,
                        onContactClick = {},
                        position = ContactItemPosition.LAST_ROW,
                    )
                }
            }
            1 -> {
                // The caption takes the small body style from the current Material theme, so it
                // follows theme changes.
                Text(
                    text = stringResource(R.string.photo_widget_configure_cycling_mode_interval),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            else -> {
                SearchBarDateWidgetPreview(0f, 0f)
            }
        }
    }

}
