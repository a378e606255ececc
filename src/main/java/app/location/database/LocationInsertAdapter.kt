/*
 * Binds a Location into an INSERT OR REPLACE over all seven columns, so saving an entity whose id
 * already exists overwrites that row.
 */
package app.location.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talvarex.dev.somethingwidgets.domain.location.model.Location

@Suppress(names = ["USELESS_CAST", "UNNECESSARY_NOT_NULL_ASSERTION"])
public class LocationInsertAdapter : EntityInsertAdapter<Location>() {
  public override fun createQuery(): String = "INSERT OR REPLACE INTO `Location` (`id`,`name`,`region`,`country`,`latitude`,`longitude`,`remoteId`) VALUES (?,?,?,?,?,?,?)"

  /**
   * Placeholders are numbered from 1 in the query's column order. Nullable fields bind SQL NULL
   * when absent, while id, latitude and longitude are always bound as values.
   */
  public override fun bind(statement: SQLiteStatement, entity: Location) {
    statement.bindLong(1, entity.id.toLong())
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpName)
    }
    val _tmpRegion: String? = entity.region
    if (_tmpRegion == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpRegion)
    }
    val _tmpCountry: String? = entity.country
    if (_tmpCountry == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpCountry)
    }
    statement.bindDouble(5, entity.latitude)
    statement.bindDouble(6, entity.longitude)
    val _tmpRemoteId: Int? = entity.remoteId
    if (_tmpRemoteId == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpRemoteId.toLong())
    }
  }
}
