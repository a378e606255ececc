/*
 * Deletes a Location by primary key. Only the id is bound, into the single placeholder, so the
 * entity's other fields have no effect.
 */
package app.location.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.talvarex.dev.somethingwidgets.domain.location.model.Location

@Suppress(names = ["USELESS_CAST", "UNNECESSARY_NOT_NULL_ASSERTION"])
public class LocationDeleteAdapter : EntityDeleteOrUpdateAdapter<Location>() {
  public override fun createQuery(): String = "DELETE FROM `Location` WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: Location) {
    statement.bindLong(1, entity.id.toLong())
  }
}
