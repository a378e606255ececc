/*
 * Gives ContactsViewModel a fixed two-contact source and checks the search filter and the path
 * without permission. Each test loads contacts by blocking on loadContacts. It then changes the
 * query and idles the main looper, so the filtered state is updated before it is read.
 */
package app.contacts.picker

import android.os.Looper
import app.contacts.source.StateSource
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The contacts picker's list: the phone's contacts, narrowed by the search query. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactsPickerSearchTest {

    /**
     * The source always returns Anna and Bob. granted only sets what isAvailable reports.
     */
    private fun source(granted: Boolean) = object : StateSource {
        override suspend fun execute() = listOf(ContactInfo("1", "Anna", "111", null), ContactInfo("2", "Bob", "222", null))
        override fun isAvailable() = granted
    }

    @Test
    fun queryKeepsContactsWhoseNameContainsIt() {
        val viewModel = ContactsViewModel(source(granted = true))
        runBlocking { loadContacts(viewModel) }
        // The query "AN" still matches "Anna", so the match ignores case. A query of one space
        // then gives both contacts back.
        viewModel.onSearchQueryChange("AN")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Anna"), viewModel.contactsState.value.map { it.displayName })
        viewModel.onSearchQueryChange(" ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, viewModel.contactsState.value.size)
    }

    @Test
    fun withoutContactsAccessNothingIsLoaded() {
        val viewModel = ContactsViewModel(source(granted = false))
        runBlocking { loadContacts(viewModel) }
        assertFalse(viewModel.hasPermissionFlow.value)
        assertEquals(0, viewModel.contacts.size)
    }
}
