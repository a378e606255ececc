/*
 * Room contract for Weather: insert replaces any row with the same id, and getById returns null
 * when no row matches.
 */
package weather.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather

@Dao
interface WeatherDao {
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(weather: Weather)

    @Query("SELECT * FROM Weather WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): Weather?
}
