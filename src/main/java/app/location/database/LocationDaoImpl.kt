/*
 * Implements LocationDao2 by running each operation through performSuspending on the shared
 * RoomDatabase. Inserts go through LocationInsertAction, which uses this object's insert adapter,
 * and lookups delegate to LocationByIdQuery.
 */
package app.location.database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.talvarex.dev.somethingwidgets.domain.location.model.Location

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LocationDaoImpl(
  __db: RoomDatabase,
) : LocationDao2 {
  private val __db: RoomDatabase

  public val __insertAdapterOflocation: LocationInsertAdapter

  init {
    this.__db = __db
    this.__insertAdapterOflocation = LocationInsertAdapter()
    // The delete adapter is built but not kept.
    LocationDeleteAdapter()
  }

  /**
   * Runs as a writable operation inside a transaction.
   */
  public override suspend fun insert(location: Location): Unit = performSuspending(__db, false,
      true, LocationInsertAction(this, location))

  /**
   * Read-only and without a transaction, since it issues a single SELECT.
   */
  public override suspend fun getLocationById(id: Int): Location? = performSuspending(__db, true,
      false) { _connection ->
    val _functionResult: Location?
    _functionResult = LocationByIdQuery(id).invoke(_connection)
    _functionResult
  }
}
