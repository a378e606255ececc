package widget.db

import android.app.Application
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
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WidgetConfigDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getWidgetConfigDao()

        dao.update(WidgetConfiguration.createDefault(7))
        assertNull(dao.findByWidgetId(7))

        RoomWidgetConfigRepository(dao).saveConfiguration(WidgetConfiguration.createDefault(7).copy(themeName = "Dark"))
        dao.update(dao.findByWidgetId(7)!!.copy(isConfigurationComplete = true))

        val stored = dao.findByWidgetId(7)!!
        assertEquals("Dark", stored.themeName)
        assertTrue(stored.isConfigurationComplete)
        db.close()
    }
}
