package com.talvarex.dev.somethingwidgets.widgets.base

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.data.config.WidgetConfigDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.billing.StubBillingClient
import org.junit.Before

@RunWith(RobolectricTestRunner::class)
@Config(application = SomethingApp::class)
class BaseConfigActivitySaveTest {

    @Before
    fun store() = StubBillingClient.install()

    @Test
    fun addSavesTheCompletedConfigurationAndReturnsOk() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, BaseConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42)
        val activity = Robolectric.buildActivity(BaseConfigActivity::class.java, intent).setup().get()

        activity.onAddWidgetPressed()
        // The save runs on the IO dispatcher and reports back on the main thread.
        repeat(200) {
            if (!activity.isFinishing) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = runBlocking {
            WidgetConfigDatabase.getDatabase(app).getWidgetConfigDao().findByWidgetId(42)
        }
        assertTrue(saved!!.isConfigurationComplete)
    }
}
