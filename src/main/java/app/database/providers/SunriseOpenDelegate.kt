/*
 * Describes schema version 1 of the sunrise database to Room: how to create and drop its tables,
 * what to run around opening and migrating, and how to check that the on-disk sunrise_sunset table
 * still matches the entity. The first hash string given to the constructor is the same value that
 * createAllTables writes into room_master_table.
 */
package app.database.providers

import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.talvarex.dev.somethingwidgets.data.sunrise.local.SunriseDatabase_Impl

class SunriseOpenDelegate(val database: SunriseDatabase_Impl) : RoomOpenDelegate(1, "02b61917da18643b065129ddfa693b69", "7e230313a7a552a7feeaced87d083214") {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sunrise_sunset` (`id` INTEGER NOT NULL, `sunrise` TEXT NOT NULL, `sunset` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single identity row even if table creation runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02b61917da18643b065129ddfa693b69')")
    }

    /**
     * Only the entity table is dropped; room_master_table is left in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `sunrise_sunset`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Attaches the database's invalidation tracker to this connection on each open.
        this.database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Drops FTS sync triggers before any migration runs.
        dropFtsSyncTriggers(connection)
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columnsSunriseSunset = mutableMapOf<String, Column>()
        // The arguments are name, type, not-null flag, primary-key position and default value; id
        // is at position 1 and every other column is 0, meaning not part of the key.
        val column1SunriseSunset = Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        columnsSunriseSunset.put("id", column1SunriseSunset)
        val column2SunriseSunset = Column("sunrise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columnsSunriseSunset.put("sunrise", column2SunriseSunset)
        val column3SunriseSunset = Column("sunset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columnsSunriseSunset.put("sunset", column3SunriseSunset)
        val column4SunriseSunset = Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columnsSunriseSunset.put("createdAt", column4SunriseSunset)
        val foreignKeysSunriseSunset = mutableSetOf<ForeignKey>()
        val indicesSunriseSunset = mutableSetOf<Index>()
        val infoSunriseSunset = TableInfo("sunrise_sunset", columnsSunriseSunset, foreignKeysSunriseSunset, indicesSunriseSunset)
        // Reads the live table's definition so it can be compared field by field with the expected
        // one.
        val existingSunriseSunset = TableInfo.read(connection, "sunrise_sunset")
        // No foreign keys or indices are expected, so any extra index or foreign key on disk also
        // makes validation fail, and the message lists both definitions.
        if (!infoSunriseSunset.equals(existingSunriseSunset)) {
            return ValidationResult(false, "sunrise_sunset(com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset).\n Expected:\n" + infoSunriseSunset + "\n Found:\n" + existingSunriseSunset)
        }
        return ValidationResult(true, null)
    }
}
