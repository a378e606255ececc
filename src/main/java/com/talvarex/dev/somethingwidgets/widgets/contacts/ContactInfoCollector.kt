/*
 * Reacts to each selected-contact value. A non-null contact shows the base dialog and clears the
 * counter. Null hides the dialog and sets the counter to the select-contacts title resource.
 */
package com.talvarex.dev.somethingwidgets.widgets.contacts

import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import kotlinx.coroutines.flow.FlowCollector
import app.ui.main.StringResIds

internal class ContactInfoCollector(
    private val activity: BaseContactsConfigActivity,
) : FlowCollector<ContactInfo?> {
    override suspend fun emit(value: ContactInfo?) {
        val contactInfo = value
        if (contactInfo != null) activity.baseViewModel.showDialog()
        if (contactInfo != null) activity.baseViewModel.setCounterValue(null)
        if (value == null) activity.baseViewModel.hideDialog()
        // Non-null values are fully handled by this point.
        if (value != null) return
        val counter = StringResIds.select_contacts_title
        activity.baseViewModel.setCounterValue(counter)
    }
}
