/*
 * Writes one SunriseSunset through the DAO's insert adapter on the connection that
 * performSuspending provides.
 */
package app.database.providers

import androidx.sqlite.SQLiteConnection
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset

class InsertSunsetBlock(val dao: SunriseSunsetDaoImpl, val sunset: SunriseSunset) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        dao.insertAdapter.insert(connection, sunset)
    }
}
