/*
 * Holds the contact picker's state as flows: a master contacts list, a search query that filters
 * it into contactsState, and a map of contacts grouped by initial for sectioned display. The init
 * collector re-filters whenever the query changes. groupedContactsFlow regroups whenever the
 * filtered list or the loading flag changes. Loading itself is delegated to a package-level
 * function that receives this view model.
 */
package app.contacts.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.contacts.source.StateSource
import classnames.simpleClassName
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo

@HiltViewModel
class ContactsViewModel @Inject constructor(val contactRepository: StateSource) :
    ViewModel() {

    /**
     * Unfiltered source list. The search collector reads it, and contactsState holds the subset
     * that currently matches.
     */
    val contacts = mutableListOf<ContactInfo>()
    val contactsState = MutableStateFlow<List<ContactInfo>>(emptyList())
    val pendingContact = MutableStateFlow<ContactInfo?>(null)

    // Search state
    private val searchQueryState = MutableStateFlow("")
    val searchQueryFlow: StateFlow<String> = searchQueryState.asStateFlow()

    val isLoadingState = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoadingState.asStateFlow()

    /**
     * Starts true, so the list layout is shown until something sets it to false.
     */
    val hasPermissionState = MutableStateFlow(true)
    val hasPermissionFlow: StateFlow<Boolean> = hasPermissionState.asStateFlow()

    // Grouped contacts for sectioned display
    val groupedContactsFlow: StateFlow<Map<Char, List<ContactInfo>>> =
        combine(
            contactsState,
            isLoadingFlow
        ) { contacts, isLoading ->
            if (!isLoading && contacts.isNotEmpty()) {
                // sortedWith is stable, so contacts keep their incoming order within each half.
                // The comparator maps each name to whether its first char is not a letter or
                // digit, and false sorts before true, so symbol names move after the rest. A null
                // or empty name gives null == false, which is false, so it sorts with the letters,
                // yet groupBy still files it under '#'.
                val grouped =
                    // Contacts whose name starts with a symbol are placed last
                    contacts.sortedWith { c1, c2 ->
                        return@sortedWith (if (c1.displayName
                                ?.firstOrNull()
                                ?.isLetterOrDigit() == false
                        ) {
                            true
                        } else {
                            false
                        }).compareTo(
                            if (c2.displayName?.firstOrNull()
                                    ?.isLetterOrDigit() == false
                            ) {
                                true
                            } else {
                                false
                            }
                        )
                    }
                        .groupBy { contact ->
                            contact.displayName?.firstOrNull()?.uppercaseChar().let {
                                when {
                                    it != null && it.isLetterOrDigit() -> it
                                    else -> '#'
                                }
                            }
                        }
                // toSortedMap orders sections by Char code. '#' (35) comes before '0'–'9' (48–57)
                // and 'A'–'Z' (65–90), and accented capitals such as 'É' come after 'Z'.
                grouped.toSortedMap()
            } else {
                // Returned both while loading and when nothing matches, so this map alone cannot
                // tell those two cases apart.
                emptyMap()
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyMap()
        )

    fun onSearchQueryChange(query: String) {
        searchQueryState.value = query
    }

    fun loadContacts() {
        // Runs the package-level loadContacts in viewModelScope, so the work is cancelled when the
        // view model is cleared.
        viewModelScope.launch { app.contacts.picker.loadContacts(this@ContactsViewModel) }
    }

    init {
        // Filter the contacts whenever the search query changes
        viewModelScope.launch {
            // A StateFlow delivers its current value first, so the initial empty query copies the
            // full list into contactsState at once. After that the collector fires only when the
            // query actually changes, because equal values are skipped.
            searchQueryState.collect { query ->
                // Debug-log the query through every logger that accepts it
                val priority = logcat.LogPriority.DEBUG
                if (logcat.LogcatLogger.isInstalled) {
                    // Inside launch's block, this is the CoroutineScope receiver, so the tag is
                    // taken from that object and not from the view model.
                    val tag = this.simpleClassName()
                    val loggers = logcat.LogcatLogger.loggers.filter { logger -> logger.isLoggable(priority, tag) }
                    if (loggers.isNotEmpty()) {
                        val message = "query: $query"
                        loggers.forEach { logger -> logger.log(priority, tag, message) }
                    }
                }
                // Blank queries such as "  " show everything. Otherwise matching is a
                // case-insensitive substring test: "an" keeps "Anna" and "Dan", and contacts with
                // a null name are always dropped.
                if (query.isBlank()) {
                    contactsState.value = contacts
                } else {
                    val filtered = contacts.filter { contact ->
                        contact.displayName?.contains(query, ignoreCase = true) == true
                    }
                    contactsState.value = filtered
                }
            }
        }
    }
}
