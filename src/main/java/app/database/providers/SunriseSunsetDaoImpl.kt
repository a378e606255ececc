/*
 * Implements SunriseSunsetDao by wrapping each operation in a block object and running it through
 * Room's performSuspending on the given database.
 */
package app.database.providers

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset

class SunriseSunsetDaoImpl(database: RoomDatabase) : SunriseSunsetDao {
    val database: RoomDatabase

    val insertAdapter: EntityInsertAdapter<SunriseSunset>

    init {
        this.database = database
        this.insertAdapter = SunriseSunsetInsertAdapter()
        val deleteAdapter = SunriseSunsetDeleteAdapter()
    }

    override suspend fun insert(sunset: SunriseSunset): Unit {
        // The flags mark the insert as a write that runs inside a transaction.
        return performSuspending(this.database, false, true, InsertSunsetBlock(this, sunset))
    }

    override suspend fun findByLocationId(locationId: Int): SunriseSunset? {
        // The lookup runs read-only and outside a transaction.
        return performSuspending(this.database, true, false, FindSunsetByIdBlock(locationId))
    }
}
