/*
 * Reads at most one WidgetConfiguration row for a widget id and maps it to a WidgetConfiguration,
 * or returns null when no row matches. The id is bound to the only placeholder, and every column
 * position is resolved by name before stepping. A single step then decides between building the
 * object and returning null. The statement is closed in a finally block on both paths, and also
 * when a column lookup or read throws.
 */
package widget.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

class FindByWidgetIdAction(val widgetId: Int) : (SQLiteConnection) -> WidgetConfiguration? {
    override fun invoke(_connection: SQLiteConnection): WidgetConfiguration? {
        // LIMIT 1 together with a single step means that if widgetId is duplicated, only the first
        // row the engine returns is mapped.
        val _stmtAndReturn = _connection.prepare("SELECT * FROM WidgetConfiguration WHERE widgetId = ? LIMIT 1")
        // SQLite numbers placeholders from 1, so the single widgetId argument binds at index 1.
        var _argIndex = 1
        try {
            _stmtAndReturn.bindLong(_argIndex, widgetId.toLong())
            // Columns are found by name, so SELECT * still works if the table's column order
            // changes. A missing column throws here, before any row is read.
            val _columnIndexOfWidgetId = getColumnIndexOrThrow(_stmtAndReturn, "widgetId")
            val _columnIndexOfShapeId = getColumnIndexOrThrow(_stmtAndReturn, "shapeId")
            val _columnIndexOfThemeName = getColumnIndexOrThrow(_stmtAndReturn, "themeName")
            val _columnIndexOfDarkModeStyle = getColumnIndexOrThrow(_stmtAndReturn, "darkModeStyle")
            val _columnIndexOfShowClockTicks = getColumnIndexOrThrow(_stmtAndReturn, "showClockTicks")
            val _columnIndexOfTemperatureUnit = getColumnIndexOrThrow(_stmtAndReturn, "temperatureUnit")
            val _columnIndexOfAppPackageName = getColumnIndexOrThrow(_stmtAndReturn, "appPackageName")
            val _columnIndexOfScreentimeThreshold = getColumnIndexOrThrow(_stmtAndReturn, "screentimeThreshold")
            val _columnIndexOfLightPrimaryColor = getColumnIndexOrThrow(_stmtAndReturn, "lightPrimaryColor")
            val _columnIndexOfDarkPrimaryColor = getColumnIndexOrThrow(_stmtAndReturn, "darkPrimaryColor")
            val _columnIndexOfCounterDate = getColumnIndexOrThrow(_stmtAndReturn, "counterDate")
            val _columnIndexOfCounterName = getColumnIndexOrThrow(_stmtAndReturn, "counterName")
            val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmtAndReturn, "createdAt")
            val _columnIndexOfIsConfigurationComplete = getColumnIndexOrThrow(_stmtAndReturn, "isConfigurationComplete")
            val _columnIndexOfControlsToggleType = getColumnIndexOrThrow(_stmtAndReturn, "controlsToggleType")
            val _columnIndexOfAppsFolderPackages = getColumnIndexOrThrow(_stmtAndReturn, "appsFolderPackages")
            val _columnIndexOfAppsFolderIconPack = getColumnIndexOrThrow(_stmtAndReturn, "appsFolderIconPack")
            val _result: WidgetConfiguration?
            if (_stmtAndReturn.step()) {
                val _tmpWidgetId: Int
                // The id is read as a Long and narrowed with toInt, which keeps only the low 32
                // bits if the stored value is larger than Int allows.
                _tmpWidgetId = _stmtAndReturn.getLong(_columnIndexOfWidgetId).toInt()
                val _tmpShapeId: String
                // Text columns that map to non-null properties are read directly, with no isNull
                // check.
                _tmpShapeId = _stmtAndReturn.getText(_columnIndexOfShapeId)
                val _tmpThemeName: String
                _tmpThemeName = _stmtAndReturn.getText(_columnIndexOfThemeName)
                val _tmpDarkModeStyle: String
                _tmpDarkModeStyle = _stmtAndReturn.getText(_columnIndexOfDarkModeStyle)
                val _tmpShowClockTicks: Boolean
                val _tmp: Int
                _tmp = _stmtAndReturn.getLong(_columnIndexOfShowClockTicks).toInt()
                // Booleans are stored as integers: 0 becomes false, and any other value, such as 1
                // or -1, becomes true.
                _tmpShowClockTicks = _tmp != 0
                val _tmpTemperatureUnit: String
                _tmpTemperatureUnit = _stmtAndReturn.getText(_columnIndexOfTemperatureUnit)
                val _tmpAppPackageName: String?
                if (_stmtAndReturn.isNull(_columnIndexOfAppPackageName)) {
                    _tmpAppPackageName = null
                } else {
                    _tmpAppPackageName = _stmtAndReturn.getText(_columnIndexOfAppPackageName)
                }
                val _tmpScreentimeThreshold: Long
                // screentimeThreshold and counterDate keep the full 64-bit Long with no narrowing.
                _tmpScreentimeThreshold = _stmtAndReturn.getLong(_columnIndexOfScreentimeThreshold)
                val _tmpLightPrimaryColor: String
                _tmpLightPrimaryColor = _stmtAndReturn.getText(_columnIndexOfLightPrimaryColor)
                val _tmpDarkPrimaryColor: String
                _tmpDarkPrimaryColor = _stmtAndReturn.getText(_columnIndexOfDarkPrimaryColor)
                val _tmpCounterDate: Long
                _tmpCounterDate = _stmtAndReturn.getLong(_columnIndexOfCounterDate)
                val _tmpCounterName: String?
                if (_stmtAndReturn.isNull(_columnIndexOfCounterName)) {
                    _tmpCounterName = null
                } else {
                    _tmpCounterName = _stmtAndReturn.getText(_columnIndexOfCounterName)
                }
                val _tmpCreatedAt: Long?
                if (_stmtAndReturn.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = _stmtAndReturn.getLong(_columnIndexOfCreatedAt)
                }
                val _tmpIsConfigurationComplete: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmtAndReturn.getLong(_columnIndexOfIsConfigurationComplete).toInt()
                // This follows the same integer-to-boolean rule as showClockTicks: 0 is false and
                // any nonzero value is true.
                _tmpIsConfigurationComplete = _tmp_1 != 0
                val _tmpControlsToggleType: String
                _tmpControlsToggleType = _stmtAndReturn.getText(_columnIndexOfControlsToggleType)
                val _tmpAppsFolderPackages: String?
                if (_stmtAndReturn.isNull(_columnIndexOfAppsFolderPackages)) {
                    _tmpAppsFolderPackages = null
                } else {
                    _tmpAppsFolderPackages = _stmtAndReturn.getText(_columnIndexOfAppsFolderPackages)
                }
                val _tmpAppsFolderIconPack: String?
                if (_stmtAndReturn.isNull(_columnIndexOfAppsFolderIconPack)) {
                    _tmpAppsFolderIconPack = null
                } else {
                    _tmpAppsFolderIconPack = _stmtAndReturn.getText(_columnIndexOfAppsFolderIconPack)
                }
                // Arguments are passed by position, so their order must match the
                // WidgetConfiguration constructor's parameter order. Adding, removing or
                // reordering entity properties means changing this call and the column lookups
                // above.
                _result = WidgetConfiguration(_tmpWidgetId,_tmpShapeId,_tmpThemeName,_tmpDarkModeStyle,_tmpShowClockTicks,_tmpTemperatureUnit,_tmpAppPackageName,_tmpScreentimeThreshold,_tmpLightPrimaryColor,_tmpDarkPrimaryColor,_tmpCounterDate,_tmpCounterName,_tmpCreatedAt,_tmpIsConfigurationComplete,_tmpControlsToggleType,_tmpAppsFolderPackages,_tmpAppsFolderIconPack)
            } else {
                // No row matched the id, so the caller receives null.
                _result = null
            }
            return _result
        } finally {
            // The statement is released whether the method returns a value or throws.
            _stmtAndReturn.close()
        }
    }
}
