/*
 * Reads the device's contacts that have a phone number and returns them as `ContactInfo` items
 * sorted by display name. The work runs on the IO dispatcher. `isAvailable` gates the whole read
 * on the READ_CONTACTS runtime grant. Each contact row triggers a second query for one phone
 * number. Any failure is logged, and the contacts collected up to that point are returned.
 */
package app.contacts

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import app.contacts.source.StateSource
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat

class ContactsRepositoryImpl(private val context: Context) : StateSource {

    override suspend fun execute(): List<ContactInfo> = withContext(Dispatchers.IO) {
        // Without the permission no query is made and callers get an empty list, the same result
        // as a device with no matching contacts.
        if (!isAvailable()) return@withContext emptyList()

        val contacts = mutableListOf<ContactInfo>()
        val projection = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_URI,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
        )
        // The provider filters out contacts without numbers, so the check of the same column below
        // normally passes for every row.
        val selection = "${ContactsContract.Contacts.HAS_PHONE_NUMBER} > 0"
        val contentResolver = context.contentResolver

        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                projection,
                selection,
                null,
                "${ContactsContract.Contacts.DISPLAY_NAME} ASC"
            )
            cursor?.use { cursor ->
                val idIdx = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
                val nameIdx = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                val photoIdx = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI)
                val phoneIdx = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER)

                while (cursor.moveToNext()) {
                    val id = cursor.getString(idIdx)
                    val name = cursor.getString(nameIdx)
                    val photo = cursor.getString(photoIdx)
                    var phone: String? = null

                    // This runs one extra query per contact, so 200 contacts cost 201 queries.
                    if (cursor.getInt(phoneIdx) > 0) {
                        // No sort order is given and only the first row is read, so a contact with
                        // several numbers gets whichever one the provider returns first.
                        contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                            arrayOf(id!!),
                            null
                        )?.use { phoneCursor ->
                            if (phoneCursor.moveToFirst()) {
                                val numberIdx =
                                    phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                phone = phoneCursor.getString(numberIdx)
                            }
                        }
                    }
                    // If the phone query returns null or no rows, `phone` stays null but the
                    // contact is still added.
                    contacts.add(ContactInfo(id!!, name, phone, photo))
                }
            }
        } catch (e: Exception) {
            // An exception, such as a missing column from `getColumnIndexOrThrow`, ends the loop
            // early. The partial list is still returned rather than rethrown.
            logcat(LogPriority.ERROR) { "Error fetching contacts: ${e.message}" }
        } finally {
            cursor?.close()
        }

        contacts
    }

    override fun isAvailable(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }
}
