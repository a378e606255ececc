/*
 * Suspending operations to load and delete ContactInfo records per widget id, and to save one
 * record.
 */
package app.contacts.source

import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo

/**
 * Contact lookup interface
 */
interface ContactLookup {
    suspend fun loadContacts(widgetId: Int): List<ContactInfo>
    suspend fun deleteContacts(widgetId: Int)
    suspend fun saveContact(info: ContactInfo)
}
