/*
 * Declares the two Location operations, lookup by id and insert. On insert, an existing row with
 * the same primary key is replaced instead of failing.
 */
package app.location.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvarex.dev.somethingwidgets.domain.location.model.Location

@Dao
interface LocationDao2 {
    @Query("SELECT * FROM location WHERE id = :id")
    suspend fun getLocationById(id: Int): Location?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(location: Location)
}
