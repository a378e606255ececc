package widget.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each migration moves the schema up one version by appending columns. SQLite requires a NOT NULL
 * column added by ALTER TABLE to carry a non-null default, and existing rows take that default.
 */
object Migrations {
    /**
     * Existing rows read back with temperatureUnit 'Celsius'.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN temperatureUnit TEXT NOT NULL DEFAULT 'Celsius'"
            )
        }
    }

    /**
     * There is no NOT NULL here, so existing rows read back with a null appPackageName.
     */
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN appPackageName TEXT DEFAULT NULL"
            )
        }
    }

    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Default 1 hour in milliseconds (3600000)
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN screentimeThreshold INTEGER NOT NULL DEFAULT 3600000"
            )
        }
    }

    /**
 * Migration from v4 to v5.
 *
 * Adds separate light/dark mode primary color columns to WidgetConfiguration.
 */
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both columns get the same default, so migrated widgets start with identical light
            // and dark colors.
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN lightPrimaryColor TEXT NOT NULL DEFAULT '#FFD71921'"
            )
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN darkPrimaryColor TEXT NOT NULL DEFAULT '#FFD71921'"
            )
        }
    }

    /**
 * Migration from v5 to v6.
 *
 * Adds counter-related columns to WidgetConfiguration:
 * - counterName: TEXT - optional, defaults to NULL
 * - counterDate: INTEGER - defaults to 0
 * - createdAt: INTEGER - optional, defaults to NULL
 */
    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add counterName column - optional TEXT
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN counterName TEXT DEFAULT NULL"
            )

            // Add counterDate column
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN counterDate INTEGER NOT NULL DEFAULT 0"
            )

            // Add createdAt column
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN createdAt INTEGER DEFAULT NULL"
            )
        }
    }

    /**
 * Migration from v6 to v7.
 *
 * Adds a `darkModeStyle` TEXT column, defaulting to GRAY.
 */
    val MIGRATION_6_7 = object : Migration(6, 7) {
        // Appended columns land after those added earlier, so a migrated table's column order
        // differs from createAllTables. Readers look columns up by name, and validation matches
        // columns by name.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add the new column with GRAY default
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN darkModeStyle TEXT NOT NULL DEFAULT 'GRAY'"
            )
        }
    }

    /**
 * Migration from v7 to v8.
 *
 * Adds isConfigurationComplete column.
 * Existing widgets are marked as complete (DEFAULT 1).
 */
    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN isConfigurationComplete INTEGER NOT NULL DEFAULT 1"
            )
        }
    }

    /**
     * Migration from v8 to v9.
     *
     * Adds controlsToggleType column; existing widgets get 'WIFI', the entity's default.
     */
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN controlsToggleType TEXT NOT NULL DEFAULT 'WIFI'"
            )
        }
    }

    /**
     * Migration from v9 to v10.
     *
     * Adds appsFolderPackages column as TEXT.
     * Existing widgets get DEFAULT NULL.
     */
    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN appsFolderPackages TEXT DEFAULT NULL"
            )
        }
    }

    /**
     * Migration from v10 to v11.
     *
     * Adds appsFolderIconPack column as TEXT.
     * Existing widgets get DEFAULT NULL.
     */
    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE WidgetConfiguration ADD COLUMN appsFolderIconPack TEXT DEFAULT NULL"
            )
        }
    }
}
