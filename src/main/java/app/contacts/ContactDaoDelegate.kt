/*
 * Exposes the Room DAO through the ContactLookup interface by forwarding each call unchanged, so a
 * saved contact whose key already exists replaces the stored row.
 */
package app.contacts

import app.contacts.source.ContactLookup
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo

class ContactDaoDelegate(val dao: ContactDao) : ContactLookup {

    override suspend fun loadContacts(widgetId: Int): List<ContactInfo> =
            dao.queryByWidgetId(widgetId)

    override suspend fun deleteContacts(widgetId: Int) =
            dao.deleteByWidgetId(widgetId)

    override suspend fun saveContact(info: ContactInfo) =
            dao.insert(info)
}
