/*
 * Builds the statement that writes a SunriseSunset row, and OR REPLACE overwrites any existing row
 * with the same id.
 */
package app.database.providers

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset

class SunriseSunsetInsertAdapter : EntityInsertAdapter<SunriseSunset>() {
    /**
     * Bind positions 1 to 4 must follow the column order listed in createQuery.
     */
    override fun bind(statement: SQLiteStatement, entity: SunriseSunset) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.sunrise)
        statement.bindText(3, entity.sunset)
        statement.bindLong(4, entity.createdAt)
    }

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `sunrise_sunset` (`id`,`sunrise`,`sunset`,`createdAt`) VALUES (?,?,?,?)"
    }
}
