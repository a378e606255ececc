/*
 * Supplies the statement that deletes a sunrise_sunset row by primary key, binding only the
 * entity's id to its single placeholder.
 */
package app.database.providers

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset

class SunriseSunsetDeleteAdapter : EntityDeleteOrUpdateAdapter<SunriseSunset>() {
    override fun bind(statement: SQLiteStatement, entity: SunriseSunset) {
        statement.bindLong(1, entity.id.toLong())
    }

    override fun createQuery(): String {
        return "DELETE FROM `sunrise_sunset` WHERE `id` = ?"
    }
}
