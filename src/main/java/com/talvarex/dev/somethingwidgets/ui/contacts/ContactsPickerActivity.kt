/*
 * Lets the user pick one contact and returns it to the caller. onCreate first settles the
 * READ_CONTACTS permission, either from the view model's repository or through a runtime request.
 * It writes the outcome to hasPermissionState and calls loadContacts only when permission is
 * granted. The Compose content collects the view model's contact list and search query, and sends
 * each text edit to onSearchQueryChange. Tapping a row ends the activity with RESULT_OK and the
 * contact under "selected_contact", while back ends it with RESULT_CANCELED.
 */
package com.talvarex.dev.somethingwidgets.ui.contacts

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.contacts.picker.ContactItem
import app.contacts.picker.ContactItemPosition
import app.contacts.picker.ContactsViewModel
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class ContactsPickerActivity : Hilt_ContactsPickerActivity() {

    private var permissionRationaleShown by mutableStateOf(false)

    /**
     * Obtained through viewModels(), so the same instance outlives configuration changes of this
     * activity.
     */
    val viewModel: ContactsViewModel by viewModels()

    private val isSearching = mutableStateOf(false)

    /**
     * Registered lazily; when permission is missing, the first access happens inside onCreate,
     * before the activity reaches STARTED, as registerForActivityResult requires.
     */
    private val contactsPermissionLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.hasPermissionState.value = isGranted
            // A denial stores false and loads nothing, so contactsState keeps whatever it held.
            if (isGranted) {
                viewModel.loadContacts()
            }
        }
    }

    override fun onBackPressed() {
        // Set before super, which finishes the activity, so the caller receives the cancel.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logcat { "onCreate" }
        // Start by requesting permission or loading contacts if granted
        requestContactsPermission()

        setContent {
            val contacts = viewModel.contactsState.collectAsState().value
            val searchQuery = viewModel.searchQueryFlow.collectAsState().value

            Column {
                BasicTextField(
                    value = searchQuery,
                    onValueChange = viewModel::onSearchQueryChange
                )
                LazyColumn {
                    // Rows are keyed by list index, and each row gets a position from its index: a
                    // single contact is SINGLE, while with three contacts indexes 0, 1 and 2
                    // become FIRST_ROW, MIDDLE_ROW and LAST_ROW.
                    itemsIndexed(contacts, key = { index, _ -> index }) { index, contact ->
                        val contactItemPosition = if (contacts.size == 1) ContactItemPosition.SINGLE else if (index == 0) ContactItemPosition.FIRST_ROW else if (index == contacts.lastIndex) ContactItemPosition.LAST_ROW else ContactItemPosition.MIDDLE_ROW
                        ContactItem(
                            contact,
                            null,
                            { selectedContact ->
                                Intent().apply {
                                    putExtra("selected_contact", selectedContact)
                                    // Qualified with the activity because inside apply `this` is
                                    // the Intent; the result is set before finish so the caller
                                    // receives it.
                                    this@ContactsPickerActivity.setResult(RESULT_OK, this)
                                    this@ContactsPickerActivity.finish()
                                }
                            },
                            contactItemPosition
                        )
                    }
                }
            }
        }
    }

    fun requestContactsPermission() {
        // Permission counts as granted when the repository reports itself available, and then no
        // request is shown.
        val isGranted = viewModel.contactRepository.isAvailable()
        viewModel.hasPermissionState.value = isGranted
        if (isGranted) {
            logcat { "Permission already granted. Loading contacts." }
            viewModel.loadContacts()
            return
        }
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            return
        }
        logcat { "Requesting contacts permission." }
        contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

}
