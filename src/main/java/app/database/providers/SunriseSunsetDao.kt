/*
 * Declares the two suspending operations on sunrise_sunset: an insert that overwrites a row with
 * the same id, and a lookup by id that returns null when none exists.
 */
package app.database.providers

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset

@Dao
interface SunriseSunsetDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(sunset: SunriseSunset)

    @Query("SELECT * FROM sunrise_sunset WHERE id = :locationId LIMIT 1")
    suspend fun findByLocationId(locationId: Int): SunriseSunset?
}
