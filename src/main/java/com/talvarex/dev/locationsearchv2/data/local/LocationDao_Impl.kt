/*
 * Carries out each DAO call against the RoomDatabase passed to the constructor. Writes use
 * prepared statements created once in init, acquiring a statement, binding arguments by 1-based
 * index and releasing it in a finally block inside an explicit transaction. Reads return Flows
 * that Room re-queries whenever the tracked table is invalidated. Each re-query maps cursor rows
 * field by field into Location objects, turning SQL NULL into Kotlin null for the nullable columns
 * and copying the cachedAt column into rowId.
 */
package com.talvarex.dev.locationsearchv2.data.local

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.talvarex.dev.locationsearch.domain.model.Location
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("NAME_SHADOWING")
public class LocationDao_Impl(private val `db`: RoomDatabase) : LocationDao {
  /**
   * Runs INSERT OR REPLACE, so a row whose id already exists is replaced. Inserting id 5 twice
   * leaves one row holding the second call's values.
   */
  private val insertionAdapterOfLocation: EntityInsertionAdapter<Location>

  /**
   * A SharedSQLiteStatement hands out the same compiled statement on acquire, so every acquire
   * must be paired with a release.
   */
  private val deleteByIdStatement: SharedSQLiteStatement

  private val deleteAllStatement: SharedSQLiteStatement

  /**
   * Each helper is tied to db and supplies its SQL through createQuery.
   */
  init {
    this.insertionAdapterOfLocation = LocationDao_Impl.LocationInsertionAdapter(db)
    this.deleteByIdStatement = LocationDao_Impl.DeleteByIdStatement(db)
    this.deleteAllStatement = LocationDao_Impl.DeleteAllStatement(db)
  }

  override suspend fun insert(location: Location) {
    // The true flag routes the block to Room's transaction dispatcher. The write commits only if
    // setTransactionSuccessful is reached, so an exception from insert leaves the table unchanged.
    return CoroutinesRoom.execute(db, true) {
      db.beginTransaction()
      try {
        insertionAdapterOfLocation.insert(location)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  }

  override suspend fun deleteById(id: Int) {
    return CoroutinesRoom.execute(db, true) {
      val _stmt = deleteByIdStatement.acquire()
      var _argIndex = 1
      // Binds id to the single placeholder. SQLite argument indexes start at 1.
      _stmt.bindLong(_argIndex, id.toLong())
      try {
        db.beginTransaction()
        try {
          // Deleting an id that is not present changes no rows and does not throw.
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
      } finally {
        // Runs even when the delete throws, so the shared statement is always handed back.
        deleteByIdStatement.release(_stmt)
      }
    }
  }

  override suspend fun deleteAll() {
    return CoroutinesRoom.execute(db, true) {
      // This statement has no placeholders, so it runs without binding.
      val _stmt = deleteAllStatement.acquire()
      try {
        db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
      } finally {
        deleteAllStatement.release(_stmt)
      }
    }
  }

  override fun getAll(): Flow<List<Location>> {
    val _sql: String = "SELECT * FROM dcidev_locations"
    // The query is built once per getAll call, outside the Callable, and is reused each time the
    // flow re-runs call().
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 0)
    // The false flag runs the read outside a transaction. The table named in the array is watched,
    // and any insert or delete on it makes Room call call() again and emit a fresh list.
    return CoroutinesRoom.createFlow(db, false,
        arrayOf("dcidev_locations"), object : Callable<List<Location>> {
      public override fun call(): List<Location> {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          // Column positions are looked up by name on every run rather than assumed. A missing
          // column throws.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfRegion: Int = getColumnIndexOrThrow(_cursor, "region")
          val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfRemoteId: Int = getColumnIndexOrThrow(_cursor, "remoteId")
          val _cursorIndexOfCachedAt: Int = getColumnIndexOrThrow(_cursor, "cachedAt")
          // Sized to the row count. An empty table emits an empty list, not null.
          val _result: MutableList<Location> = ArrayList<Location>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Location
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            // Nullable columns are checked with isNull so SQL NULL becomes Kotlin null. The same
            // pattern is used for region, country and remoteId.
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpRegion: String?
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion)
            }
            val _tmpCountry: String?
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry)
            }
            // latitude and longitude are NOT NULL in the schema, so they are read without a null
            // check.
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpRemoteId: Int?
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null
            } else {
              _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId)
            }
            // cachedAt is not a constructor argument. It is assigned to rowId after construction,
            // mirroring how the insertion adapter writes rowId into cachedAt.
            _item = Location(_tmpId, _tmpName, _tmpRegion, _tmpCountry, _tmpLatitude,
                _tmpLongitude, _tmpRemoteId)
            val _tmpCachedAt: Long
            _tmpCachedAt = _cursor.getLong(_cursorIndexOfCachedAt)
            _item.rowId = _tmpCachedAt
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing in finally releases the cursor even when mapping a row throws.
          _cursor.close()
        }
      }

      // Every re-run of call() reuses the bound query, so it is released only when this Callable
      // is garbage collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  override fun getById(id: Int): Flow<Location?> {
    val _sql: String = "SELECT * FROM dcidev_locations WHERE id = ?"
    // One argument slot is reserved and bound at once, so every later emission of this flow looks
    // up the same id.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    return CoroutinesRoom.createFlow(db, false,
        arrayOf("dcidev_locations"), object : Callable<Location?> {
      public override fun call(): Location? {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfRegion: Int = getColumnIndexOrThrow(_cursor, "region")
          val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfRemoteId: Int = getColumnIndexOrThrow(_cursor, "remoteId")
          val _cursorIndexOfCachedAt: Int = getColumnIndexOrThrow(_cursor, "cachedAt")
          val _result: Location?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpRegion: String?
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion)
            }
            val _tmpCountry: String?
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry)
            }
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpRemoteId: Int?
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null
            } else {
              _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId)
            }
            _result = Location(_tmpId, _tmpName, _tmpRegion, _tmpCountry, _tmpLatitude,
                _tmpLongitude, _tmpRemoteId)
            val _tmpCachedAt: Long
            _tmpCachedAt = _cursor.getLong(_cursorIndexOfCachedAt)
            _result.rowId = _tmpCachedAt
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Reports that the DAO needs no type converters. LocationsDB_Impl reads this list in
   * getRequiredTypeConverters.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }

  /**
   * Binds a Location to the eight placeholders. The bind order must match the column list in
   * createQuery.
   */
  private class LocationInsertionAdapter(
    `database`: RoomDatabase,
  ) : EntityInsertionAdapter<Location>(database) {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `dcidev_locations` (`id`,`name`,`region`,`country`,`latitude`,`longitude`,`remoteId`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: Location) {
      var _argIndex: Int = 1
      statement.bindLong(_argIndex, entity.id.toLong())
      _argIndex = 2
      val _tmpName: String? = entity.name
      // A null field is bound as SQL NULL with bindNull, because bindString takes only non-null
      // strings.
      if (_tmpName == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindString(_argIndex, _tmpName)
      }
      _argIndex = 3
      val _tmpRegion: String? = entity.region
      if (_tmpRegion == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindString(_argIndex, _tmpRegion)
      }
      _argIndex = 4
      val _tmpCountry: String? = entity.country
      if (_tmpCountry == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindString(_argIndex, _tmpCountry)
      }
      _argIndex = 5
      statement.bindDouble(_argIndex, entity.latitude)
      _argIndex = 6
      statement.bindDouble(_argIndex, entity.longitude)
      _argIndex = 7
      val _tmpRemoteId: Int? = entity.remoteId
      if (_tmpRemoteId == null) {
        statement.bindNull(_argIndex)
      } else {
        statement.bindLong(_argIndex, _tmpRemoteId.toLong())
      }
      _argIndex = 8
      // rowId is stored in the cachedAt column, which the read queries copy back into rowId.
      statement.bindLong(_argIndex, entity.rowId)
    }
  }

  /**
   * Its single placeholder is bound by deleteById before each use.
   */
  private class DeleteByIdStatement(
    `database`: RoomDatabase,
  ) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String =
        "DELETE FROM dcidev_locations WHERE id = ?"
  }

  private class DeleteAllStatement(
    `database`: RoomDatabase,
  ) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String = "DELETE FROM dcidev_locations"
  }
}
