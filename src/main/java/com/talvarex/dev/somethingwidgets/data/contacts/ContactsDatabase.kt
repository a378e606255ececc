package com.talvarex.dev.somethingwidgets.data.contacts

import androidx.room.Database
import androidx.room.RoomDatabase
import app.contacts.ContactDao
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo

/**
 * The contacts widgets' chosen contacts ("contacts.db"); the app graph keeps one instance in
 * INSTANCE.
 */
@Database(entities = [ContactInfo::class], version = 1, exportSchema = true)
abstract class ContactsDatabase : RoomDatabase() {
    abstract fun contactDao(): ContactDao

    companion object {
        @Volatile
        var INSTANCE: ContactsDatabase? = null
    }
}
