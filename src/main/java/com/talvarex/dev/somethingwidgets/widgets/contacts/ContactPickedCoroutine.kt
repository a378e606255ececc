/*
 * Builds a coroutine block that tags a picked contact with the activity's widget id and publishes
 * it as the view model's selected contact.
 */
package com.talvarex.dev.somethingwidgets.widgets.contacts

import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import kotlinx.coroutines.CoroutineScope

internal fun ContactPickedCoroutine(
    contactInfo: ContactInfo,
    activity: BaseContactsConfigActivity,
): suspend CoroutineScope.() -> Unit = {
    val widgetContact = contactInfo.withWidgetId(activity.widgetId)
    activity.viewModel.mutableSelectedContact.value = widgetContact
}
