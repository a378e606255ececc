/*
 * A single callable object whose behaviour depends on kind. It unpacks target, argument and its
 * call parameter by unchecked casts, and it always returns Unit.
 */
package pickers.ui

import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.sqlite.SQLiteConnection
import app.contacts.ContactDaoImpl
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import model.TimeOfDay

class DispatchingLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    // Kind 0 adds the picked time to the list; any other kind inserts a contact.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> run {
            val list = target as SnapshotStateList<TimeOfDay>
            val showDialogState = argument as MutableState<Boolean>
            val state = p1 as TimePickerState

            val time = TimeOfDay(state.hour, state.minute)
            // Duplicates are skipped, so picking an existing time only closes the dialog.
            if (time !in list) list += time
            // Hides the time dialog even when nothing was added.
            showDialogState.value = false
            Unit
        }

        else -> run {
            val aDao = target as ContactDaoImpl
            val aSelectedContact = argument as ContactInfo
            val aDB = p1 as SQLiteConnection
            // Uses the caller's open connection. Casts fail with ClassCastException on mismatched
            // types.
            aDao.insertAdapter.insert(aDB, aSelectedContact)
            Unit
        }
    }
}
