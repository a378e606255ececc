/*
 * Checks that SomethingApp's Hilt graph is wired up under Robolectric. It covers the app's
 * generated component, injection into an activity, the entry point widgets use to reach the
 * configuration store, and the worker factory that WorkManager is configured with.
 */
package com.talvarex.dev.somethingwidgets

import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.ui.main.AppComponent
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.location.LocationSearchActivity
import com.talvarex.dev.somethingwidgets.workers.WeatherFetchWorker
import com.google.firebase.FirebaseApp
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.internal.GeneratedComponentManagerHolder
import di.AppEntryPoint
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    private val app = RuntimeEnvironment.getApplication() as SomethingApp

    // The host starts no content provider, so FirebaseInitProvider's part is done here.
    @Before
    fun startFirebase() { FirebaseApp.initializeApp(app) }

    @Test
    fun startedAppIsSomethingAppWithItsGraph() {
        // Hilt's generated component is reached through GeneratedComponentManagerHolder, and it
        // must be an AppComponent.
        assertTrue((app as GeneratedComponentManagerHolder).generatedComponent() is AppComponent)
        assertNotNull(app.prefsStore.prefs)
    }

    @Test
    fun activityIsInjected() {
        val activity = Robolectric.buildActivity(LocationSearchActivity::class.java).create().get()
        assertNotNull(activity.remoteConfigSource)
    }

    @Test
    fun widgetReachesConfigurationStoreThroughEntryPoint() = runBlocking {
        val store = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).widgetConfigurationStore()
        // Saving and then reading store[42] shows that the entry point hands out a working store.
        // first() takes the flow's current value.
        store.saveConfiguration(WidgetConfiguration.createDefault(42))
        assertEquals(42, store[42].first()?.widgetId)
    }

    @Test
    fun hiltWorkerIsCreatedByTheAppsFactory() {
        val wm = WorkManager.getInstance(app) as WorkManagerImpl
        val config = wm.configuration
        // WorkerParameters is built by hand from this WorkManager's own executors, database and
        // processor, so the factory gets the same environment as for queued work.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            config.executor, wm.workTaskExecutor, config.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor), WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        // The worker is asked for by class name, as WorkManager does when it runs queued work.
        val worker = config.workerFactory.createWorker(app, WeatherFetchWorker::class.java.name, params)
        assertTrue(worker is WeatherFetchWorker)
    }
}
