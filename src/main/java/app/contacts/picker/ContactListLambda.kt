/*
 * Fills a lazy list with contacts grouped under letter headings. For each map entry it adds a
 * sticky header showing the key character in upper case, then one row per contact, drawn by
 * ContactsPickerActivity.ContactItem. The grouped map is read from its State when invoke runs, so
 * the list reflects the map at that moment.
 */
package app.contacts.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity

/**
 * Lambda for building the LazyColumn content with grouped contacts.
 */
public class ContactListLambda(
    private val groupedContacts: State<Map<Char, List<ContactInfo>>>,
    private val activity: ContactsPickerActivity,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Groups follow the map's own iteration order; an empty map adds nothing, and an entry
        // with an empty list still gets its header.
        groupedContacts.value.forEach { (char, contacts) ->
            scope.stickyHeader {
                Text(
                    text = char.uppercase(),
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }

            // Compose requires item keys to be unique across the whole lazy list, so the selector
            // must give distinct keys to contacts in all groups, not only within one group.
            val keySelector = ContactKeySelector(0)
            scope.items(
                count = contacts.size,
                key = { index -> keySelector(contacts[index]) },
            ) { index ->
                val contact = contacts[index]
                ContactsPickerActivity.ContactItem(
                    contact = contact,
                    activity = activity,
                )
            }
        }
    }
}
