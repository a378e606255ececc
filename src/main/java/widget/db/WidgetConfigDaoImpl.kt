/*
 * Carries out the WidgetConfigurationDao operations on the WidgetConfiguration table, using a
 * RoomDatabase passed in at construction. Writes go through two adapters built once in init: an
 * INSERT OR REPLACE one and an UPDATE OR ABORT one, both binding the seventeen entity fields in a
 * fixed column order. Deletes and reads prepare their SQL directly. Each suspending method runs
 * its block through performSuspending, whose flags choose either a read-only connection or a
 * writable, transactional one. get instead returns a Flow that reruns its single-row query
 * whenever the table is reported changed. Every read maps rows to WidgetConfiguration the same
 * way, checking isNull only for the nullable columns.
 */
package widget.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import kotlinx.coroutines.flow.Flow

/**
 * These suppressions silence compiler warnings for the whole class and change no behaviour.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class WidgetConfigDaoImpl(
  __db: RoomDatabase,
) : WidgetConfigurationDao {
  /**
   * The database that every call here runs on. Connections are taken from it per call by
   * performSuspending or createFlow and are not stored in this object.
   */
  val __db: RoomDatabase

  /**
   * Built once and reused for every insert call. It owns the INSERT OR REPLACE text and the code
   * that binds an entity to it.
   */
  val __insertAdapterOfWidgetConfiguration: EntityInsertAdapter<WidgetConfiguration>

  /**
   * Built once and reused for every update call. Its statement has one more placeholder than the
   * insert one, for the WHERE key.
   */
  val __updateAdapterOfWidgetConfiguration: EntityDeleteOrUpdateAdapter<WidgetConfiguration>
  /**
   * The constructor parameter has the same name as the property, so this.__db is needed to store
   * it. The adapters get a connection on each call rather than keeping a database reference.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfWidgetConfiguration = object : EntityInsertAdapter<WidgetConfiguration>()
        {
      // Placeholders 1 to 17 follow the column list in this string, and bind must fill them in the
      // same order. widgetId is the primary key, so an existing row with that widgetId is deleted
      // and replaced whole; its old values are dropped, not merged.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `WidgetConfiguration` (`widgetId`,`shapeId`,`themeName`,`darkModeStyle`,`showClockTicks`,`temperatureUnit`,`appPackageName`,`screentimeThreshold`,`lightPrimaryColor`,`darkPrimaryColor`,`counterDate`,`counterName`,`createdAt`,`isConfigurationComplete`,`controlsToggleType`,`appsFolderPackages`,`appsFolderIconPack`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions start at 1. Nullable fields get bindNull, so SQL NULL is stored rather than
      // a placeholder text or number. Non-null fields are bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: WidgetConfiguration) {
        // The Int widgetId widens to Long without changing its value; for example, 42 binds as
        // 42L.
        statement.bindLong(1, entity.widgetId.toLong())
        statement.bindText(2, entity.shapeId)
        statement.bindText(3, entity.themeName)
        statement.bindText(4, entity.darkModeStyle)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any non-zero value back into true.
        val _tmp: Int = if (entity.showClockTicks) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.temperatureUnit)
        // appPackageName is copied to a local so that the null check and the bind read the same
        // value.
        val _tmpAppPackageName: String? = entity.appPackageName
        if (_tmpAppPackageName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAppPackageName)
        }
        // screentimeThreshold and counterDate are already Long and bind without conversion.
        statement.bindLong(8, entity.screentimeThreshold)
        statement.bindText(9, entity.lightPrimaryColor)
        statement.bindText(10, entity.darkPrimaryColor)
        statement.bindLong(11, entity.counterDate)
        val _tmpCounterName: String? = entity.counterName
        if (_tmpCounterName == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpCounterName)
        }
        val _tmpCreatedAt: Long? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpCreatedAt)
        }
        // isConfigurationComplete uses the same 1/0 encoding as showClockTicks.
        val _tmp_1: Int = if (entity.isConfigurationComplete) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        statement.bindText(15, entity.controlsToggleType)
        val _tmpAppsFolderPackages: String? = entity.appsFolderPackages
        if (_tmpAppsFolderPackages == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpAppsFolderPackages)
        }
        val _tmpAppsFolderIconPack: String? = entity.appsFolderIconPack
        if (_tmpAppsFolderIconPack == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpAppsFolderIconPack)
        }
      }
    }
    // The update adapter repeats the insert binding for positions 1 to 17, so both write paths
    // store identical column values for the same entity.
    this.__updateAdapterOfWidgetConfiguration = object :
        EntityDeleteOrUpdateAdapter<WidgetConfiguration>() {
      // The row is found by widgetId, and every column is rewritten, widgetId included; positions
      // 1 and 18 get the same value, so the key does not change. OR ABORT makes a constraint
      // failure undo this statement and throw. A widgetId with no row matches nothing, and that is
      // not an error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `WidgetConfiguration` SET `widgetId` = ?,`shapeId` = ?,`themeName` = ?,`darkModeStyle` = ?,`showClockTicks` = ?,`temperatureUnit` = ?,`appPackageName` = ?,`screentimeThreshold` = ?,`lightPrimaryColor` = ?,`darkPrimaryColor` = ?,`counterDate` = ?,`counterName` = ?,`createdAt` = ?,`isConfigurationComplete` = ?,`controlsToggleType` = ?,`appsFolderPackages` = ?,`appsFolderIconPack` = ? WHERE `widgetId` = ?"

      // This uses the same bind layout as the insert adapter, plus one final position for the key.
      protected override fun bind(statement: SQLiteStatement, entity: WidgetConfiguration) {
        statement.bindLong(1, entity.widgetId.toLong())
        statement.bindText(2, entity.shapeId)
        statement.bindText(3, entity.themeName)
        statement.bindText(4, entity.darkModeStyle)
        val _tmp: Int = if (entity.showClockTicks) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.temperatureUnit)
        val _tmpAppPackageName: String? = entity.appPackageName
        if (_tmpAppPackageName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAppPackageName)
        }
        statement.bindLong(8, entity.screentimeThreshold)
        statement.bindText(9, entity.lightPrimaryColor)
        statement.bindText(10, entity.darkPrimaryColor)
        statement.bindLong(11, entity.counterDate)
        val _tmpCounterName: String? = entity.counterName
        if (_tmpCounterName == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpCounterName)
        }
        val _tmpCreatedAt: Long? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpCreatedAt)
        }
        val _tmp_1: Int = if (entity.isConfigurationComplete) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        statement.bindText(15, entity.controlsToggleType)
        val _tmpAppsFolderPackages: String? = entity.appsFolderPackages
        if (_tmpAppsFolderPackages == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpAppsFolderPackages)
        }
        val _tmpAppsFolderIconPack: String? = entity.appsFolderIconPack
        if (_tmpAppsFolderIconPack == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpAppsFolderIconPack)
        }
        // Position 18 is the widgetId in the WHERE clause, bound from the same field as position
        // 1, so an update can only target the entity's own row.
        statement.bindLong(18, entity.widgetId.toLong())
      }
    }
  }

  /**
   * This goes through the UPDATE OR ABORT adapter, so a widgetId with no stored row is left
   * absent: nothing is created. The count returned by handle is discarded, so callers cannot tell
   * whether a row changed. The flags ask for a writable connection inside a transaction.
   */
  public override suspend fun update(entity: WidgetConfiguration): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfWidgetConfiguration.handle(_connection, entity)
  }

  /**
   * The true, false flags make this read-only and run it without a transaction. The body uses the
   * same row mapping as ConfigurationSelectAll.
   */
  public override suspend fun getAll(): List<WidgetConfiguration> = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM WidgetConfiguration"
    // prepare compiles the SQL on the connection that performSuspending supplied. The statement
    // must be closed afterwards, which the finally below does.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // All column positions are found by name before the first step, so a missing column throws
      // before any row is built and the result is never half-filled.
      val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
      val _columnIndexOfShapeId: Int = getColumnIndexOrThrow(_stmt, "shapeId")
      val _columnIndexOfThemeName: Int = getColumnIndexOrThrow(_stmt, "themeName")
      val _columnIndexOfDarkModeStyle: Int = getColumnIndexOrThrow(_stmt, "darkModeStyle")
      val _columnIndexOfShowClockTicks: Int = getColumnIndexOrThrow(_stmt, "showClockTicks")
      val _columnIndexOfTemperatureUnit: Int = getColumnIndexOrThrow(_stmt, "temperatureUnit")
      val _columnIndexOfAppPackageName: Int = getColumnIndexOrThrow(_stmt, "appPackageName")
      val _columnIndexOfScreentimeThreshold: Int = getColumnIndexOrThrow(_stmt,
          "screentimeThreshold")
      val _columnIndexOfLightPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "lightPrimaryColor")
      val _columnIndexOfDarkPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "darkPrimaryColor")
      val _columnIndexOfCounterDate: Int = getColumnIndexOrThrow(_stmt, "counterDate")
      val _columnIndexOfCounterName: Int = getColumnIndexOrThrow(_stmt, "counterName")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfIsConfigurationComplete: Int = getColumnIndexOrThrow(_stmt,
          "isConfigurationComplete")
      val _columnIndexOfControlsToggleType: Int = getColumnIndexOrThrow(_stmt, "controlsToggleType")
      val _columnIndexOfAppsFolderPackages: Int = getColumnIndexOrThrow(_stmt, "appsFolderPackages")
      val _columnIndexOfAppsFolderIconPack: Int = getColumnIndexOrThrow(_stmt, "appsFolderIconPack")
      val _result: MutableList<WidgetConfiguration> = mutableListOf()
      // Each step() moves to the next row. An empty table yields an empty list, not null.
      while (_stmt.step()) {
        val _item: WidgetConfiguration
        val _tmpWidgetId: Int
        // The 64-bit column value is narrowed back to the entity's Int. Ids written through the
        // adapters, which widen an Int, come back unchanged.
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
        // Any stored non-zero value, not only 1, reads back as true.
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
        // The arguments are positional and must stay in the order of WidgetConfiguration's
        // constructor parameters.
        _item =
            WidgetConfiguration(_tmpWidgetId,_tmpShapeId,_tmpThemeName,_tmpDarkModeStyle,_tmpShowClockTicks,_tmpTemperatureUnit,_tmpAppPackageName,_tmpScreentimeThreshold,_tmpLightPrimaryColor,_tmpDarkPrimaryColor,_tmpCounterDate,_tmpCounterName,_tmpCreatedAt,_tmpIsConfigurationComplete,_tmpControlsToggleType,_tmpAppsFolderPackages,_tmpAppsFolderIconPack)
        _result.add(_item)
      }
      // The list is the value of the block, and so what performSuspending returns. The finally
      // below still closes the statement first.
      _result
    } finally {
      // Closes the statement whether the mapping finishes or throws. The connection itself is
      // released by performSuspending.
      _stmt.close()
    }
  }

  /**
   * Runs in a writable transaction. Deleting a widgetId that has no row removes nothing and raises
   * no error.
   */
  public override suspend fun deleteByWidgetId(widgetId: Int): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM WidgetConfiguration WHERE widgetId = ?"
    // use closes the statement after the single step, including when binding or stepping throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, widgetId.toLong())
      // A DELETE returns no rows, so one step() runs it to completion. Its return value is not
      // needed.
      _stmt.step()
    }
  }

  /**
   * This goes through the INSERT OR REPLACE adapter, so it creates the row when none exists and
   * overwrites it otherwise.
   */
  public override suspend fun insert(entity: WidgetConfiguration): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfWidgetConfiguration.insert(_connection, entity)
  }

  /**
   * A read-only lookup of one row. RoomWidgetConfigRepository.loadConfiguration replaces a null
   * result with WidgetConfiguration.createDefault.
   */
  public override suspend fun findByWidgetId(widgetId: Int): WidgetConfiguration? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM WidgetConfiguration WHERE widgetId = ? LIMIT 1"
    // LIMIT 1, together with widgetId being the primary key, means at most one row comes back, so
    // a single step() decides the result.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The only placeholder is bound at index 1, and the Int id widens to Long unchanged.
      _stmt.bindLong(_argIndex, widgetId.toLong())
      // Column indices are found after binding but before step(). They come from the statement's
      // result columns, which do not depend on the bound value.
      val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
      val _columnIndexOfShapeId: Int = getColumnIndexOrThrow(_stmt, "shapeId")
      val _columnIndexOfThemeName: Int = getColumnIndexOrThrow(_stmt, "themeName")
      val _columnIndexOfDarkModeStyle: Int = getColumnIndexOrThrow(_stmt, "darkModeStyle")
      val _columnIndexOfShowClockTicks: Int = getColumnIndexOrThrow(_stmt, "showClockTicks")
      val _columnIndexOfTemperatureUnit: Int = getColumnIndexOrThrow(_stmt, "temperatureUnit")
      val _columnIndexOfAppPackageName: Int = getColumnIndexOrThrow(_stmt, "appPackageName")
      val _columnIndexOfScreentimeThreshold: Int = getColumnIndexOrThrow(_stmt,
          "screentimeThreshold")
      val _columnIndexOfLightPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "lightPrimaryColor")
      val _columnIndexOfDarkPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "darkPrimaryColor")
      val _columnIndexOfCounterDate: Int = getColumnIndexOrThrow(_stmt, "counterDate")
      val _columnIndexOfCounterName: Int = getColumnIndexOrThrow(_stmt, "counterName")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfIsConfigurationComplete: Int = getColumnIndexOrThrow(_stmt,
          "isConfigurationComplete")
      val _columnIndexOfControlsToggleType: Int = getColumnIndexOrThrow(_stmt, "controlsToggleType")
      val _columnIndexOfAppsFolderPackages: Int = getColumnIndexOrThrow(_stmt, "appsFolderPackages")
      val _columnIndexOfAppsFolderIconPack: Int = getColumnIndexOrThrow(_stmt, "appsFolderIconPack")
      val _result: WidgetConfiguration?
      if (_stmt.step()) {
        val _tmpWidgetId: Int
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
        // This is built only when step() found a row. The nullable columns are read with the same
        // isNull checks as in getAll.
        _result =
            WidgetConfiguration(_tmpWidgetId,_tmpShapeId,_tmpThemeName,_tmpDarkModeStyle,_tmpShowClockTicks,_tmpTemperatureUnit,_tmpAppPackageName,_tmpScreentimeThreshold,_tmpLightPrimaryColor,_tmpDarkPrimaryColor,_tmpCounterDate,_tmpCounterName,_tmpCreatedAt,_tmpIsConfigurationComplete,_tmpControlsToggleType,_tmpAppsFolderPackages,_tmpAppsFolderIconPack)
      } else {
        // When there is no row for this widgetId, the result is null rather than a default;
        // defaults are left to the caller.
        _result = null
      }
      // This is the value of use, and so of the whole performSuspending block. The statement is
      // closed before it is returned.
      _result
    }
  }

  /**
   * This is not suspending: it only builds a cold Flow, and no query runs until the Flow is
   * collected.
   */
  public override fun get(widgetId: Int): Flow<WidgetConfiguration?> {
    // The SQL text is set once per call of get. widgetId is captured here and bound again each
    // time the query reruns.
    val _sql: String = "SELECT * FROM WidgetConfiguration WHERE widgetId = ? LIMIT 1"
    // createFlow watches the table names in this array through the database's invalidation
    // tracker, which WidgetConfigOpenDelegate.onOpen sets up, and reruns the block after each
    // change to WidgetConfiguration. Any widget's row changing triggers a rerun, not only this
    // one's. The false flag runs each query outside a transaction.
    return createFlow(__db, false, arrayOf("WidgetConfiguration")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Each rerun prepares a fresh statement and binds widgetId again, because use closes the
        // statement when the block ends.
        _stmt.bindLong(_argIndex, widgetId.toLong())
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfShapeId: Int = getColumnIndexOrThrow(_stmt, "shapeId")
        val _columnIndexOfThemeName: Int = getColumnIndexOrThrow(_stmt, "themeName")
        val _columnIndexOfDarkModeStyle: Int = getColumnIndexOrThrow(_stmt, "darkModeStyle")
        val _columnIndexOfShowClockTicks: Int = getColumnIndexOrThrow(_stmt, "showClockTicks")
        val _columnIndexOfTemperatureUnit: Int = getColumnIndexOrThrow(_stmt, "temperatureUnit")
        val _columnIndexOfAppPackageName: Int = getColumnIndexOrThrow(_stmt, "appPackageName")
        val _columnIndexOfScreentimeThreshold: Int = getColumnIndexOrThrow(_stmt,
            "screentimeThreshold")
        val _columnIndexOfLightPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "lightPrimaryColor")
        val _columnIndexOfDarkPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "darkPrimaryColor")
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
        val _result: WidgetConfiguration?
        if (_stmt.step()) {
          val _tmpWidgetId: Int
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
          _result =
              WidgetConfiguration(_tmpWidgetId,_tmpShapeId,_tmpThemeName,_tmpDarkModeStyle,_tmpShowClockTicks,_tmpTemperatureUnit,_tmpAppPackageName,_tmpScreentimeThreshold,_tmpLightPrimaryColor,_tmpDarkPrimaryColor,_tmpCounterDate,_tmpCounterName,_tmpCreatedAt,_tmpIsConfigurationComplete,_tmpControlsToggleType,_tmpAppsFolderPackages,_tmpAppsFolderIconPack)
        } else {
          // The Flow emits null while the widget has no row, then emits again with the row once an
          // insert adds it.
          _result = null
        }
        // This value is what the Flow emits for this run of the query.
        _result
      }
    }
  }
}
