package contactsconfig

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts.source.ContactLookup
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The contact picked for one widget (contacts and social config screens): loaded from and saved to
 * the contacts store.
 */
@HiltViewModel
class ContactsConfigViewModel @Inject constructor(val contactLookup: ContactLookup) : ViewModel() {
    val mutableSelectedContact = MutableStateFlow<ContactInfo?>(null)
    val selectedContact: StateFlow<ContactInfo?> = mutableSelectedContact

    fun addWidget() {
        viewModelScope.launch(Dispatchers.IO, block = AddWidgetCoroutine(this))
    }

    fun loadWidget(widgetId: Int) {
        viewModelScope.launch(Dispatchers.IO, block = LoadWidgetCoroutine(this, widgetId))
    }
}

/** Stores the picked contact as the only contact of its widget. */
fun AddWidgetCoroutine(viewModel: ContactsConfigViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.selectedContact.value?.let { contact ->
        viewModel.contactLookup.deleteContacts(contact.widgetId)
        viewModel.contactLookup.saveContact(contact)
    }
}

/** Publishes the contact already stored for widgetId, if any. */
fun LoadWidgetCoroutine(viewModel: ContactsConfigViewModel, widgetId: Int): suspend CoroutineScope.() -> Unit = {
    viewModel.contactLookup.loadContacts(widgetId).firstOrNull()?.let { viewModel.mutableSelectedContact.value = it }
}
