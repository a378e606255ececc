package app.contacts.source

import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo

/**
 * Contact lookup interface
 */
internal interface ContactLookup {
    /**
     * All three calls suspend and must run from a coroutine or another suspend function.
     */
    suspend fun loadContacts(maxContacts: Int): List<ContactInfo>
    suspend fun loadContactsPage(limit: Int): List<ContactInfo>
    suspend fun saveContact(contactInfo: ContactInfo): Boolean
}
