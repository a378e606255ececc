/*
 * Adds a contact-selection row to a premium widget configuration screen and keeps the shared base
 * config state in step with the chosen contact. On creation the widget's stored data is loaded
 * into ContactsConfigViewModel, and a collector on its selectedContact flow either shows the
 * dialog and clears the counter text, or hides the dialog and sets the counter to the
 * select-contacts title. Tapping the row opens a contact picker; a returned contact is stamped
 * with the current widgetId and written to the view model, which updates both the row label and
 * that collector. Pressing add goes through the view model first, then the base handling.
 */
package com.talvarex.dev.somethingwidgets.widgets.social.base

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity
import app.widgets.base.ButtonVariant
import app.widgets.base.SettingsListItem
import app.contacts.picker.ContactPickerContract
import kotlinx.coroutines.launch
import app.ui.main.StringResIds
import contactsconfig.ContactsConfigViewModel

open class BaseSocialConfigActivity : BasePremiumConfigActivity() {

    /**
     * Obtained through viewModels, so the same instance outlives configuration changes such as
     * rotation.
     */
    private val viewModel by viewModels<ContactsConfigViewModel>()

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires; a null result, such as a cancelled picker, leaves the
     * current selection untouched.
     */
    private val contactsPickerLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(ContactPickerContract()) { contact ->
            if (contact != null) {
                lifecycleScope.launch {
                    // Bind the picked contact to the widget being configured
                    val contactForWidget = contact.copy(widgetId = widgetId)
                    viewModel.mutableSelectedContact.value = contactForWidget
                }
            }
        }

    @Composable
    final override fun AdditionalConfigContent(modifier: Modifier) {
        // Base options render first, so the spacer and contact row appear below them.
        super.AdditionalConfigContent(modifier)
        val selectedContact by viewModel.selectedContact.collectAsState()

        Spacer(Modifier.height(12.dp))
        SettingsListItem(
            Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { contactsPickerLauncher.launch(Unit) },
            ButtonVariant.Single,
            selectedContact?.displayName?.takeIf { it.isNotEmpty() }
                ?: stringResource(StringResIds.select_contacts_title),
            content = {
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = selectedContact?.displayName,
                )
            },
            action = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            },
            footer = {
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = null,
                )
            },
        )
    }

    final override fun onAddWidgetPressed() {
        viewModel.addWidget()
        super.onAddWidgetPressed()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadWidget(widgetId)
        lifecycleScope.launch {
            // Update the base config state depending on whether a contact is selected
            viewModel.selectedContact.collect {
                if (it != null) {
                    baseViewModel.showDialog()
                    baseViewModel.setCounterValue(null)
                } else {
                    baseViewModel.hideDialog()
                    baseViewModel.setCounterValue(StringResIds.select_contacts_title)
                }
            }
        }
    }

}
