/*
 * Provides one process-wide Room database at schema version 11 that holds widget configuration
 * rows. Callers reach it through getDatabase, which builds it once with explicit one-step
 * migrations, and they read and write rows through the DAO it returns.
 */
package com.talvarex.dev.somethingwidgets.data.config

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import widget.db.Migrations
import widget.db.WidgetConfigurationDao

@Database(
    entities = [
        WidgetConfiguration::class
    ],
    version = 11,
    exportSchema = true,
)
abstract class WidgetConfigDatabase : RoomDatabase() {

    abstract fun getWidgetConfigDao(): WidgetConfigurationDao

    companion object {
        /**
         * Volatile lets threads that read outside the lock see a fully built instance.
         */
        @Volatile
        private var instance: WidgetConfigDatabase? = null

        fun getDatabase(context: Context): WidgetConfigDatabase {
            // This is double-checked locking: the second null check inside synchronized stops two
            // threads that both saw null from building two databases.
            return instance ?: synchronized(this) {
                // The migrations cover each step from 1 to 11. If Room finds no path from the
                // version on disk, the destructive fallback drops and recreates the tables, and
                // stored configurations are lost.
                instance ?: Room.databaseBuilder(
                    context,
                    WidgetConfigDatabase::class.java,
                    "widget-config.db"
                )
                    .addMigrations(
                        Migrations.MIGRATION_1_2,
                        Migrations.MIGRATION_2_3,
                        Migrations.MIGRATION_3_4,
                        Migrations.MIGRATION_4_5,
                        Migrations.MIGRATION_5_6,
                        Migrations.MIGRATION_6_7,
                        Migrations.MIGRATION_7_8,
                        Migrations.MIGRATION_8_9,
                        Migrations.MIGRATION_9_10,
                        Migrations.MIGRATION_10_11,
                    )
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
        }
    }

}
