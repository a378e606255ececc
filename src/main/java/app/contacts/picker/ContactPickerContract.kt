/*
 * Launches ContactsPickerActivity with no input and turns its result into a ContactInfo, or into
 * null when no contact comes back.
 */
package app.contacts.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity

/**
 * Contract for launching the contact picker and receiving the selected contact.
 */
class ContactPickerContract : ActivityResultContract<Unit, ContactInfo?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, ContactsPickerActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ContactInfo? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // API 33 and above use the type-checked overload, and older versions use the
            // deprecated untyped one; both read the same extra key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "selected_contact",
                    ContactInfo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("selected_contact")
            }
        } else {
            // Any result other than RESULT_OK, or a null intent, yields null; a missing extra also
            // gives null from either branch above.
            null
        }
    }
}
