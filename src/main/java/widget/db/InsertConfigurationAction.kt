/*
 * Inserts one WidgetConfiguration on a connection by delegating to the insert adapter that the
 * given WidgetConfigDaoImpl writer holds.
 */
package widget.db

import androidx.sqlite.SQLiteConnection
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

class InsertConfigurationAction(
    val writer: WidgetConfigDaoImpl,
    val config: WidgetConfiguration
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        writer.__insertAdapterOfWidgetConfiguration.insert(_connection, config)
    }
}
