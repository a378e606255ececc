/*
 * Deletes every WidgetConfiguration row whose widgetId equals the given id. The prepared statement
 * is closed in a finally block, even if binding or stepping throws.
 */
package widget.db

import androidx.sqlite.SQLiteConnection

class DeleteByWidgetIdAction(val widgetId: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val _stmtAndReturn = _connection.prepare("DELETE FROM WidgetConfiguration WHERE widgetId = ?")
        var _argIndex = 1
        try {
            _stmtAndReturn.bindLong(_argIndex, widgetId.toLong())
            _stmtAndReturn.step()
        } finally {
            _stmtAndReturn.close()
        }
    }
}
