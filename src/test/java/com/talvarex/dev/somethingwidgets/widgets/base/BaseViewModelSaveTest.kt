/*
 * Builds BaseViewModel for widget 42 over a Room repository, marks its state complete and saves
 * it. The save callback completes a deferred, which the test awaits for up to 10 s. It then reads
 * the row back from the same DAO to check that the stored configuration is complete.
 */
package com.talvarex.dev.somethingwidgets.widgets.base

import android.app.Application
import app.widget.AppPreferences
import com.talvarex.dev.somethingwidgets.data.config.WidgetConfigDatabase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import widget.db.RoomWidgetConfigRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelSaveTest {

    @Test
    fun savingANewWidgetsConfigurationStoresItComplete() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The same DAO serves both the repository and the check, so they share one database.
        val dao = WidgetConfigDatabase.getDatabase(app).getWidgetConfigDao()
        // Widget id 42, with app preferences on the test application.
        val viewModel = BaseViewModel(app, RoomWidgetConfigRepository(dao), 42, AppPreferences(app))

        // What Add does: mark the configuration complete, then save it.
        viewModel.configState.value = viewModel.configState.value.copy(isConfigurationComplete = true)
        // Completed from the save callback, so the test waits for the save itself rather than for
        // a fixed time.
        val saved = CompletableDeferred<Unit>()
        // The callback runs only after the save, so the read below happens after the row is
        // written.
        viewModel.saveWidgetConfig { saved.complete(Unit) }
        // Fails the test with a timeout if the callback hasn't run within 10 s.
        withTimeout(10_000) { saved.await() }

        // The !! fails the test if no row exists for id 42.
        assertTrue(dao.findByWidgetId(42)!!.isConfigurationComplete)
    }
}
