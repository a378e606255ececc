package app.contacts.source

import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo

/**
 * The phone's contacts (ContactsRepositoryImpl), for the contacts picker.
 */
interface StateSource {
    suspend fun execute(): List<ContactInfo>
    fun isAvailable(): Boolean
}
