package contactsconfig

import androidx.activity.result.ActivityResultCallback
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import com.talvarex.dev.somethingwidgets.widgets.contacts.BaseContactsConfigActivity
import com.talvarex.dev.somethingwidgets.widgets.contacts.ContactPickedCoroutine
import kotlinx.coroutines.launch

/** A contact returned by the picker becomes the widget's selection; a cancelled pick changes nothing. */
class ContactPickerCallback(private val activity: BaseContactsConfigActivity) : ActivityResultCallback<ContactInfo?> {
    override fun onActivityResult(result: ContactInfo?) {
        if (result != null) activity.lifecycleScope.launch(block = ContactPickedCoroutine(result, activity))
    }
}

/** Leading icon of the contact row. */
@Composable
fun ContactPickerDefaults() {
    Icon(imageVector = Icons.Default.Person, contentDescription = null)
}

/** Trailing icon: an arrow before a contact is picked, an edit mark after. */
@Composable
fun ContactPickerContent(selectedContact: State<ContactInfo?>) {
    Icon(
        imageVector = if (selectedContact.value == null) Icons.AutoMirrored.Filled.KeyboardArrowRight else Icons.Default.Edit,
        contentDescription = null,
    )
}

/** The picked contact's phone number under the row. */
@Composable
fun ContactPickerSubtitle(selectedContact: State<ContactInfo?>) {
    selectedContact.value?.phoneNumber?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
}
