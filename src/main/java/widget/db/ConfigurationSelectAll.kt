/*
 * Reads every row of the WidgetConfiguration table into a list, as a function object that takes an
 * already open SQLiteConnection and runs one prepared SELECT on it. It first finds all seventeen
 * column positions by name, then steps through the result and turns each row into one
 * WidgetConfiguration, passing the constructor arguments by position. The statement is closed on
 * every exit path, while the connection stays open and belongs to the caller.
 */
package widget.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

/**
 * Because it implements the function type, an instance can be passed wherever a (SQLiteConnection)
 * -> List<WidgetConfiguration> block is accepted. invoke is the whole behaviour and the class
 * holds no state, so one instance can be reused.
 */
class ConfigurationSelectAll : (SQLiteConnection) -> List<WidgetConfiguration> {
        override fun invoke(_connection: SQLiteConnection): List<WidgetConfiguration> {
            val _sql: String = "SELECT * FROM WidgetConfiguration"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
              // Each lookup throws if SELECT * does not return that column. A table that still
              // lacks a later-added column, such as appsFolderIconPack, therefore fails here
              // before any row is read, rather than having its columns misread.
              val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
              val _columnIndexOfShapeId: Int = getColumnIndexOrThrow(_stmt, "shapeId")
              val _columnIndexOfThemeName: Int = getColumnIndexOrThrow(_stmt, "themeName")
              val _columnIndexOfDarkModeStyle: Int = getColumnIndexOrThrow(_stmt, "darkModeStyle")
              val _columnIndexOfShowClockTicks: Int = getColumnIndexOrThrow(_stmt, "showClockTicks")
              val _columnIndexOfTemperatureUnit: Int = getColumnIndexOrThrow(_stmt,
                  "temperatureUnit")
              val _columnIndexOfAppPackageName: Int = getColumnIndexOrThrow(_stmt, "appPackageName")
              val _columnIndexOfScreentimeThreshold: Int = getColumnIndexOrThrow(_stmt,
                  "screentimeThreshold")
              val _columnIndexOfLightPrimaryColor: Int = getColumnIndexOrThrow(_stmt,
                  "lightPrimaryColor")
              val _columnIndexOfDarkPrimaryColor: Int = getColumnIndexOrThrow(_stmt,
                  "darkPrimaryColor")
              val _columnIndexOfCounterDate: Int = getColumnIndexOrThrow(_stmt, "counterDate")
              val _columnIndexOfCounterName: Int = getColumnIndexOrThrow(_stmt, "counterName")
              val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
              val _columnIndexOfIsConfigurationComplete: Int = getColumnIndexOrThrow(_stmt,
                  "isConfigurationComplete")
              val _columnIndexOfControlsToggleType: Int = getColumnIndexOrThrow(_stmt,
                  "controlsToggleType")
              val _columnIndexOfAppsFolderPackages: Int = getColumnIndexOrThrow(_stmt,
                  "appsFolderPackages")
              val _columnIndexOfAppsFolderIconPack: Int = getColumnIndexOrThrow(_stmt,
                  "appsFolderIconPack")
              val _result: MutableList<WidgetConfiguration> = mutableListOf()
              // step() returns false once the rows run out, so an empty table skips the loop and
              // returns an empty list. Rows come back in whatever order SQLite yields, because the
              // query has no ORDER BY.
              while (_stmt.step()) {
                val _item: WidgetConfiguration
                val _tmpWidgetId: Int
                // widgetId is read as a 64-bit value and narrowed to Int. Ids that were written
                // from an Int round-trip unchanged.
                _tmpWidgetId = _stmt.getLong(_columnIndexOfWidgetId).toInt()
                val _tmpShapeId: String
                _tmpShapeId = _stmt.getText(_columnIndexOfShapeId)
                val _tmpThemeName: String
                _tmpThemeName = _stmt.getText(_columnIndexOfThemeName)
                val _tmpDarkModeStyle: String
                _tmpDarkModeStyle = _stmt.getText(_columnIndexOfDarkModeStyle)
                val _tmpShowClockTicks: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfShowClockTicks).toInt()
                // Booleans are stored as integers: 0 gives false, and any other value, 1 or even
                // 2, gives true.
                _tmpShowClockTicks = _tmp != 0
                val _tmpTemperatureUnit: String
                _tmpTemperatureUnit = _stmt.getText(_columnIndexOfTemperatureUnit)
                val _tmpAppPackageName: String?
                if (_stmt.isNull(_columnIndexOfAppPackageName)) {
                  _tmpAppPackageName = null
                } else {
                  _tmpAppPackageName = _stmt.getText(_columnIndexOfAppPackageName)
                }
                val _tmpScreentimeThreshold: Long
                _tmpScreentimeThreshold = _stmt.getLong(_columnIndexOfScreentimeThreshold)
                val _tmpLightPrimaryColor: String
                _tmpLightPrimaryColor = _stmt.getText(_columnIndexOfLightPrimaryColor)
                val _tmpDarkPrimaryColor: String
                _tmpDarkPrimaryColor = _stmt.getText(_columnIndexOfDarkPrimaryColor)
                val _tmpCounterDate: Long
                _tmpCounterDate = _stmt.getLong(_columnIndexOfCounterDate)
                val _tmpCounterName: String?
                if (_stmt.isNull(_columnIndexOfCounterName)) {
                  _tmpCounterName = null
                } else {
                  _tmpCounterName = _stmt.getText(_columnIndexOfCounterName)
                }
                val _tmpCreatedAt: Long?
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                  _tmpCreatedAt = null
                } else {
                  _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                }
                val _tmpIsConfigurationComplete: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsConfigurationComplete).toInt()
                _tmpIsConfigurationComplete = _tmp_1 != 0
                val _tmpControlsToggleType: String
                _tmpControlsToggleType = _stmt.getText(_columnIndexOfControlsToggleType)
                val _tmpAppsFolderPackages: String?
                if (_stmt.isNull(_columnIndexOfAppsFolderPackages)) {
                  _tmpAppsFolderPackages = null
                } else {
                  _tmpAppsFolderPackages = _stmt.getText(_columnIndexOfAppsFolderPackages)
                }
                val _tmpAppsFolderIconPack: String?
                if (_stmt.isNull(_columnIndexOfAppsFolderIconPack)) {
                  _tmpAppsFolderIconPack = null
                } else {
                  _tmpAppsFolderIconPack = _stmt.getText(_columnIndexOfAppsFolderIconPack)
                }
                // The arguments are positional and follow the constructor's parameter order, not
                // the table's column order. If WidgetConfiguration's parameters are reordered,
                // this call must change with them, or same-typed values such as the two color
                // strings land in the wrong fields.
                _item =
                    WidgetConfiguration(_tmpWidgetId,_tmpShapeId,_tmpThemeName,_tmpDarkModeStyle,_tmpShowClockTicks,_tmpTemperatureUnit,_tmpAppPackageName,_tmpScreentimeThreshold,_tmpLightPrimaryColor,_tmpDarkPrimaryColor,_tmpCounterDate,_tmpCounterName,_tmpCreatedAt,_tmpIsConfigurationComplete,_tmpControlsToggleType,_tmpAppsFolderPackages,_tmpAppsFolderIconPack)
                _result.add(_item)
              }
              return _result
            } finally {
              // This runs whether the loop finishes or a column lookup or read throws, so the
              // prepared statement is always closed.
              _stmt.close()
            }
          }
    }
