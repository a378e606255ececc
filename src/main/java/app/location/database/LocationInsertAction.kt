/*
 * Wraps one insert as a function over a connection, so LocationDaoImpl can pass it to
 * performSuspending. The DAO's insert adapter does the write.
 */
package app.location.database

import androidx.sqlite.SQLiteConnection
import com.talvarex.dev.somethingwidgets.domain.location.model.Location

public class LocationInsertAction(
  private val dao: LocationDaoImpl,
  private val locationParam: Location,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    dao.__insertAdapterOflocation.insert(_connection, locationParam)
  }
}
