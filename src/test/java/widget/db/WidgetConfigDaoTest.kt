/*
 * Robolectric tests of the widget configuration store. One uses an in-memory WidgetConfigDatabase
 * to show three things: dao.update leaves a missing widget absent,
 * RoomWidgetConfigRepository.saveConfiguration creates the row, and update then changes that
 * stored row. The other writes a version-8 database file by hand and opens it through
 * WidgetConfigDatabase.getDatabase, so Room must migrate it to the current schema and keep the
 * row.
 */
package widget.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.talvarex.dev.somethingwidgets.data.config.WidgetConfigDatabase
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetConfigDaoTest {

    @Test
    fun saveCreatesTheRowAndUpdateOnlyChangesAStoredOne() = runBlocking {
        // allowMainThreadQueries lifts Room's refusal to query on the main thread, which is where
        // this Robolectric test runs.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WidgetConfigDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getWidgetConfigDao()

        // No row for widget 7 exists yet, so the update must not create one.
        dao.update(WidgetConfiguration.createDefault(7))
        assertNull(dao.findByWidgetId(7))

        RoomWidgetConfigRepository(dao).saveConfiguration(WidgetConfiguration.createDefault(7).copy(themeName = "Dark"))
        dao.update(dao.findByWidgetId(7)!!.copy(isConfigurationComplete = true))

        val stored = dao.findByWidgetId(7)!!
        assertEquals("Dark", stored.themeName)
        assertTrue(stored.isConfigurationComplete)
        db.close()
    }

    @Test
    fun anUpgradeFromVersion8KeepsTheStoredWidgets() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The file a version-8 install left: no controlsToggleType or apps-folder columns yet.
        val file = app.getDatabasePath("widget-config.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE WidgetConfiguration (widgetId INTEGER NOT NULL, shapeId TEXT NOT NULL, themeName TEXT NOT NULL, darkModeStyle TEXT NOT NULL, showClockTicks INTEGER NOT NULL, temperatureUnit TEXT NOT NULL, appPackageName TEXT, screentimeThreshold INTEGER NOT NULL, lightPrimaryColor TEXT NOT NULL, darkPrimaryColor TEXT NOT NULL, counterDate INTEGER NOT NULL, counterName TEXT, createdAt INTEGER, isConfigurationComplete INTEGER NOT NULL, PRIMARY KEY(widgetId))")
            db.execSQL("INSERT INTO WidgetConfiguration VALUES (7, 'circle', 'Dark', 'GRAY', 1, 'Celsius', NULL, 3600000, '#FFD71921', '#FFD71921', 0, 'Trip', NULL, 1)")
            // This sets SQLite's user_version, which Room reads as the schema version, so it
            // migrates from 8.
            db.version = 8
        }

        val stored = WidgetConfigDatabase.getDatabase(app).getWidgetConfigDao().findByWidgetId(7)!!
        assertEquals("Trip", stored.counterName)
        // controlsToggleType did not exist in version 8, so WIFI here must come from the
        // migration.
        assertEquals("WIFI", stored.controlsToggleType)
    }
}
