/*
 * Declares Room data access for contact rows tied to a widget: insert one row, and list or delete
 * every row whose widgetId matches.
 */
package app.contacts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo

@Dao
interface ContactDao {

    /**
     * With REPLACE, inserting a row whose primary key already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(contactInfo: ContactInfo)

    @Query("SELECT * FROM ContactInfo WHERE widgetId = :widgetId")
    suspend fun queryByWidgetId(widgetId: Int): List<ContactInfo>

    @Query("DELETE FROM ContactInfo WHERE widgetId = :widgetId")
    suspend fun deleteByWidgetId(widgetId: Int)
}
