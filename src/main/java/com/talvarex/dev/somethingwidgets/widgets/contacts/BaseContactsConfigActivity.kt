/*
 * Config screen for contact widgets, adding to the shared config activity a row that opens a
 * contact picker and shows the chosen contact. On creation it starts the widget load on an IO
 * coroutine, then collects the view model's selectedContact flow into ContactInfoCollector, which
 * drives the base view model's dialog and counter. Picker results go to ContactPickerCallback.
 * Pressing add launches AddWidgetCoroutine and then lets the base class continue its own add
 * handling.
 */
package com.talvarex.dev.somethingwidgets.widgets.contacts

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity
import app.widgets.base.SettingsListItem
import app.widgets.base.ButtonVariant
import contactsconfig.AddWidgetCoroutine
import contactsconfig.ContactPickerCallback
import contactsconfig.ContactPickerContent
import contactsconfig.ContactPickerDefaults
import contactsconfig.ContactPickerSubtitle
import contactsconfig.ContactsConfigViewModel
import contactsconfig.LoadWidgetCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.contacts.picker.ContactPickerContract
import app.ui.main.StringResIds

open class BaseContactsConfigActivity : BaseConfigActivity() {

    internal val viewModel: ContactsConfigViewModel by viewModels()

    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the activity reaches STARTED.
     */
    private val contactsPickerLauncher = registerForActivityResult(
        contract = ContactPickerContract(),
        callback = ContactPickerCallback(this),
    )

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        super.AdditionalConfigContent(modifier)
        val selectedContact = viewModel.selectedContact.collectAsState()
        Spacer(Modifier.height(12.dp))
        // A tap anywhere in the row launches the picker; the ripple is turned off and the
        // interaction source survives recomposition through remember.
        val rowModifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = { contactsPickerLauncher.launch(Unit) },
                indication = null,
                interactionSource = remember(::MutableInteractionSource),
            )
        SettingsListItem(
            modifier = rowModifier,
            position = ButtonVariant.Single,
            label = selectedContact?.value?.displayName.orEmpty().ifEmpty {
                // Shown when no contact is selected or its display name is empty.
                stringResource(StringResIds.select_contacts_title)
            },
            action = { ContactPickerContent(selectedContact) },
            content = { ContactPickerDefaults() },
            footer = { ContactPickerSubtitle(selectedContact) },
        )
    }

    override fun onAddWidgetPressed() {
        // Runs in viewModelScope, so it is not tied to this activity's lifecycle; super is called
        // right after the launch and does not wait for it to finish.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = AddWidgetCoroutine(viewModel))
        super.onAddWidgetPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load runs on IO while the collection below starts at once, so the UI shows whatever
        // contact the view model holds until the load updates it.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadWidgetCoroutine(viewModel, widgetId))
        // Then, the contact gets collected to update the UI
        lifecycleScope.launch {
            // lifecycleScope cancels this collection when the activity is destroyed.
            viewModel.selectedContact.collect(ContactInfoCollector(this@BaseContactsConfigActivity))
        }
    }
}
