package com.talvarex.dev.somethingwidgets.widgets.counter

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import com.talvarex.dev.somethingwidgets.SomethingApp
import counter.widget.support.NameResultHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.billing.StubBillingClient

@RunWith(RobolectricTestRunner::class)
@Config(application = SomethingApp::class)
class CounterConfigActivityTest {

    @Before
    fun store() = StubBillingClient.install()

    private fun idleUntil(done: () -> Boolean) = repeat(200) {
        if (!done()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aCounterCanBeAddedOnceItHasADateAndKeepsTheNameGiven() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CounterConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 43)
        val activity = Robolectric.buildActivity(CounterConfigActivity::class.java, intent).setup().get()
        val viewModel = activity.baseViewModel
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.dialogVisible.value)

        NameResultHandler(activity)(bundleOf("name" to "Trip"))
        idleUntil { viewModel.configState.value.counterName == "Trip" }
        viewModel.configState.value = viewModel.configState.value.copy(counterDate = 1_900_000_000_000L)
        idleUntil { viewModel.dialogVisible.value }

        assertTrue(viewModel.dialogVisible.value)
        assertEquals("Trip", activity.counterName.value)
        assertEquals(1_900_000_000_000L, viewModel.configState.value.counterDate)
    }
}
