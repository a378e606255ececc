/*
 * Runs the single-row lookup of a sunrise_sunset record by id on a given SQLite connection and
 * maps the row to SunriseSunset, returning null when no row matches.
 * SunriseSunsetDaoImpl.findByLocationId passes an instance to performSuspending, which supplies
 * the connection.
 */
package app.database.providers

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset

class FindSunsetByIdBlock(val locationId: Int) : Function1<SQLiteConnection, SunriseSunset?> {
    override fun invoke(connection: SQLiteConnection): SunriseSunset? {
        val sql: String = "SELECT * FROM sunrise_sunset WHERE id = ? LIMIT 1"
        val statement: SQLiteStatement = connection.prepare(sql)
        try {
            var unique: Long = locationId.toLong()
            // The single placeholder is bound at position 1, and the Int id is widened because
            // SQLite binds integers as Long.
            statement.bindLong(1, unique)
            // Indices are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            val index1: Int = getColumnIndexOrThrow(statement, "id")
            val index2: Int = getColumnIndexOrThrow(statement, "sunrise")
            val index3: Int = getColumnIndexOrThrow(statement, "sunset")
            val index4: Int = getColumnIndexOrThrow(statement, "createdAt")
            val result: SunriseSunset?
            if (statement.step()) {
                val i1: Int = statement.getLong(index1).toInt()
                val i2: String = statement.getText(index2)
                val i3: String = statement.getText(index3)
                val i4: Long = statement.getLong(index4)
                result = SunriseSunset(i1, i2, i3, i4)
            } else {
                result = null
            }
            return result
        } finally {
            // Closing in finally releases the statement on both the return and the exception
            // paths.
            statement.close()
        }
    }
}
