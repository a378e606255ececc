/*
 * Runs the same query and row mapping as FindByWidgetIdAction: one WidgetConfiguration for a
 * widget id, or null when none exists. Any schema change must be made in both classes. The flow
 * is: bind the id, resolve each column index by name, step once, then either map the row or return
 * null. A finally block closes the statement on every exit, including exceptions from lookups or
 * reads.
 */
package widget.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

class FindByWidgetIdOrNullAction(val widgetId: Int) : (SQLiteConnection) -> WidgetConfiguration? {
    override fun invoke(_connection: SQLiteConnection): WidgetConfiguration? {
        // Only the first matching row is ever read, because of LIMIT 1 and the single step() call.
        val _stmtAndReturn = _connection.prepare("SELECT * FROM WidgetConfiguration WHERE widgetId = ? LIMIT 1")
        // Placeholder indexes start at 1 in SQLite, so the id binds to position 1.
        var _argIndex = 1
        try {
            _stmtAndReturn.bindLong(_argIndex, widgetId.toLong())
            // Looking columns up by name keeps SELECT * independent of physical column order. An
            // unknown name throws before stepping.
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
                // Narrowing the stored Long with toInt keeps only its low 32 bits if it exceeds
                // the Int range.
                _tmpWidgetId = _stmtAndReturn.getLong(_columnIndexOfWidgetId).toInt()
                val _tmpShapeId: String
                // Columns backing non-null String properties are read with getText and no null
                // test.
                _tmpShapeId = _stmtAndReturn.getText(_columnIndexOfShapeId)
                val _tmpThemeName: String
                _tmpThemeName = _stmtAndReturn.getText(_columnIndexOfThemeName)
                val _tmpDarkModeStyle: String
                _tmpDarkModeStyle = _stmtAndReturn.getText(_columnIndexOfDarkModeStyle)
                val _tmpShowClockTicks: Boolean
                val _tmp: Int
                _tmp = _stmtAndReturn.getLong(_columnIndexOfShowClockTicks).toInt()
                // A stored 0 maps to false, and every other integer, for example 1, maps to true.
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
                // Long-typed columns such as this one and counterDate are read without conversion.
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
                // This uses the same zero-is-false conversion as showClockTicks.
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
                // The constructor receives values by position, so this argument list must follow
                // the WidgetConfiguration parameter order exactly and be kept in step with the
                // entity.
                _result = WidgetConfiguration(_tmpWidgetId,_tmpShapeId,_tmpThemeName,_tmpDarkModeStyle,_tmpShowClockTicks,_tmpTemperatureUnit,_tmpAppPackageName,_tmpScreentimeThreshold,_tmpLightPrimaryColor,_tmpDarkPrimaryColor,_tmpCounterDate,_tmpCounterName,_tmpCreatedAt,_tmpIsConfigurationComplete,_tmpControlsToggleType,_tmpAppsFolderPackages,_tmpAppsFolderIconPack)
            } else {
                // An empty result set is reported as null, not as an exception.
                _result = null
            }
            return _result
        } finally {
            // Closing here frees the statement on the normal return and on every thrown exception.
            _stmtAndReturn.close()
        }
    }
}
