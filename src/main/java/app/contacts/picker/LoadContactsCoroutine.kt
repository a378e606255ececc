/*
 * Refreshes a view model's contact list. It first records whether the repository is available as
 * the permission state, and only then loads contacts while toggling the loading flag.
 */
package app.contacts.picker

import logcat.logcat

suspend fun loadContacts(viewModel: ContactsViewModel) {
    val contacts = viewModel.contacts
    val hasPermissionState = viewModel.hasPermissionState
    val contactRepository = viewModel.contactRepository
    val isLoadingState = viewModel.isLoadingState
    val pendingContact = viewModel.pendingContact
    val contactsState = viewModel.contactsState

    val hasPermission = contactRepository.isAvailable()
    hasPermissionState.value = hasPermission
    // When the repository is unavailable, the function returns early with loading cleared, and the
    // existing list is left untouched.
    if (!hasPermission) {
        isLoadingState.value = false
        hasPermissionState.value = false
        return
    }
    isLoadingState.value = true
    // On failure the old contacts stay and the error is logged; the finally
    // block always clears the loading flag.
    try {
        val loadedContacts = contactRepository.execute()
        // The list is cleared only after execute returns, then refilled and mirrored into
        // contactsState.
        contacts.clear()
        contacts.addAll(loadedContacts)
        contactsState.value = loadedContacts
    } catch (e: Exception) {
        viewModel.logcat(logcat.LogPriority.ERROR) { "Failed to load contacts: ${e.message}" }
    } finally {
        isLoadingState.value = false
    }
}
