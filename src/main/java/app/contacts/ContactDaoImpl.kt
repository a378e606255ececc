/*
 * Implements the contact DAO against a RoomDatabase by preparing SQLite statements directly on a
 * connection that performSuspending provides. Writes go through one shared insert adapter that
 * issues INSERT OR REPLACE. Reads bind the widgetId, find each column by name, and turn every
 * result row into a ContactInfo. Each prepared statement is closed in a finally block, so it is
 * released even when binding or reading throws.
 */
package app.contacts

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo

public class ContactDaoImpl(
  public val database: RoomDatabase,
) : ContactDao {
  /**
   * Created once in init and reused for every insert; it owns the INSERT OR REPLACE statement text
   * and the binding of fields to placeholders.
   */
  private val insertAdapter: EntityInsertAdapter<ContactInfo>

  init {
    this.insertAdapter = ContactInsertAdapter()
  }

  /**
   * Runs as a write inside a transaction, so a failed insert leaves the table unchanged.
   */
  public override suspend fun insert(contactInfo: ContactInfo): Unit =
      performSuspending(database, false, true) { _connection ->
    insertAdapter.insert(_connection, contactInfo)
  }

  /**
   * Returns an empty list, not null, when no row has this widgetId.
   */
  public override suspend fun queryByWidgetId(widgetId: Int): List<ContactInfo> {
    val _sql: String = "SELECT * FROM ContactInfo WHERE widgetId = ?"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite placeholders are numbered from 1, so the single "?" is index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, widgetId.toLong())
        // Columns are located by name rather than by position, so column order in the table does
        // not matter; a missing column throws before any row is read.
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfPhotoUri: Int = getColumnIndexOrThrow(_stmt, "photoUri")
        val _result: MutableList<ContactInfo> = mutableListOf()
        // step() moves to the next row and returns false after the last one, so the loop adds one
        // item per matching row.
        while (_stmt.step()) {
          val _item: ContactInfo
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfKey)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWidgetId: Int
          // SQLite stores integers as 64-bit, so the value is read as Long and narrowed to Int to
          // match the widgetId field.
          _tmpWidgetId = _stmt.getLong(_columnIndexOfWidgetId).toInt()
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpPhoneNumber: String?
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          }
          val _tmpPhotoUri: String?
          if (_stmt.isNull(_columnIndexOfPhotoUri)) {
            _tmpPhotoUri = null
          } else {
            _tmpPhotoUri = _stmt.getText(_columnIndexOfPhotoUri)
          }
          // Arguments are positional and must follow the ContactInfo constructor order: key, id,
          // widgetId, displayName, phoneNumber, photoUri.
          _item =
              ContactInfo(_tmpKey,_tmpId,_tmpWidgetId,_tmpDisplayName,_tmpPhoneNumber,_tmpPhotoUri)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row with this widgetId in one statement; when nothing matches, it removes
   * nothing and does not throw.
   */
  public override suspend fun deleteByWidgetId(widgetId: Int): Unit =
      performSuspending(database, false, true) { _connection ->
    val _sql: String = "DELETE FROM ContactInfo WHERE widgetId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, widgetId.toLong())
      // A DELETE returns no rows, so a single step() runs it.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binds one ContactInfo to the six placeholders of the insert statement.
   */
  private class ContactInsertAdapter : EntityInsertAdapter<ContactInfo>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ContactInfo` (`key`,`id`,`widgetId`,`displayName`,`phoneNumber`,`photoUri`) VALUES (?,?,?,?,?,?)"

    /**
     * Each index must match the position of its column in createQuery; for example, index 4 is
     * displayName, which is bound as NULL when the field is null.
     */
    protected override fun bind(statement: SQLiteStatement, entity: ContactInfo) {
      statement.bindLong(1, entity.key)
      statement.bindText(2, entity.id)
      statement.bindLong(3, entity.widgetId.toLong())
      val _tmpDisplayName: String? = entity.displayName
      if (_tmpDisplayName == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpDisplayName)
      }
      val _tmpPhoneNumber: String? = entity.phoneNumber
      if (_tmpPhoneNumber == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpPhoneNumber)
      }
      val _tmpPhotoUri: String? = entity.photoUri
      if (_tmpPhotoUri == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpPhotoUri)
      }
    }
  }
}
