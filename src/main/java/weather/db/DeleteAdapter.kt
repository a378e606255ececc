/*
 * Room delete adapter for Weather that removes the row whose id matches the entity's id, which is
 * bound as the statement's only parameter.
 */
package weather.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class DeleteAdapter : EntityDeleteOrUpdateAdapter<Weather>() {
  protected override fun createQuery(): String = "DELETE FROM `Weather` WHERE `id` = ?"

  protected override fun bind(
    statement: SQLiteStatement,
    entity: Weather
  ) {
    statement.bindLong(1, entity.id)
  }
}
