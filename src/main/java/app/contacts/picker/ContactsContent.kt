/*
 * Draws the contact picker screen from four State values supplied by the caller, and applies the
 * padding it is invoked with. The class itself is a composable function of PaddingValues, so an
 * instance can be passed wherever such a content lambda is expected. Without permission it shows a
 * request prompt. Otherwise it shows a search bar above a body that holds a spinner, an
 * empty-state message or a sectioned list. Query edits, contact taps and the permission request
 * are all sent back through the activity and its viewModel.
 */
package app.contacts.picker

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.components.SearchBar
import app.ui.main.StringResIds
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity

class ContactsContent(
    private val activity: ContactsPickerActivity,
    private val hasPermission: State<Boolean>,
    private val searchQuery: State<String>,
    private val isLoading: State<Boolean>,
    private val groupedContacts: State<Map<Char, List<ContactInfo>>>
) : @Composable (PaddingValues) -> Unit {

    /**
     * Reading each State's value during composition subscribes this function to it, so any change
     * to those states re-runs the matching branch.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Only the permission flag chooses between the two top-level layouts. The prompt's
            // button launches the activity's requestPermissionLauncher for READ_CONTACTS.
            if (hasPermission.value) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Typing goes to the view model's onSearchQueryChange and is not held locally,
                    // so the text shown always comes back through searchQuery. The field is
                    // disabled while loading.
                    SearchBar(
                        query = searchQuery.value,
                        onQueryChange = activity.viewModel::onSearchQueryChange,
                        isSearchEnabled = !isLoading.value,
                        placeholder = stringResource(id = StringResIds.search),
                        modifier = Modifier.padding(horizontal = 12.dp)
                    )

                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Branches are tried in order, so loading takes precedence over everything
                        // else. With an empty map, a query of "zz" gives the no-match message,
                        // while an empty query falls through to the no-contacts message.
                        when {
                            isLoading.value -> {
                                CircularProgressIndicator(
                                    modifier = Modifier.align(Alignment.Center),
                                    color = MaterialTheme.colorScheme.primary
                                )
                            }

                            groupedContacts.value.isEmpty() && searchQuery.value.isNotEmpty() && !isLoading.value -> {
                                Text(
                                    text = stringResource(id = StringResIds.no_contacts_found_search),
                                    modifier = Modifier.align(Alignment.Center),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }

                            groupedContacts.value.isEmpty() && !isLoading.value -> {
                                Text(
                                    text = stringResource(id = StringResIds.no_contacts_available),
                                    modifier = Modifier.align(Alignment.Center),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }

                            else -> {
                                // Each map entry becomes one section, laid out in the map's own
                                // iteration order.
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(horizontal = 12.dp),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    // The header pins to the top while its section scrolls beneath
                                    // it.
                                    groupedContacts.value.forEach { (initial, contacts) ->
                                        stickyHeader {
                                            ContactSectionHeader(initial)
                                        }

                                        // Keys must be unique across the whole list, not just
                                        // within one section. LazyColumn rejects duplicate keys at
                                        // runtime, so two contacts that share an id would fail
                                        // here. Stable keys also keep item state attached to the
                                        // right contact when the list is filtered.
                                        items(
                                            items = contacts,
                                            key = { contact -> contact.id }
                                        ) { contact ->
                                            ContactItemComponent(
                                                contact = contact,
                                                onContactClick = { selectedContact ->
                                                    activity.viewModel.selectContact(
                                                        selectedContact
                                                    )
                                                },
                                                modifier = Modifier.padding(vertical = 2.dp)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Show permission denied content
                PermissionDeniedContent(
                    onGrantPermission = {
                        activity.requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                    }
                )
            }
        }
    }
}
