/*
 * Robolectric test of SingleControlCenterConfigActivity opened with Bluetooth preselected through
 * its extras bundle. It checks that adding stays blocked, with the permission message in
 * counterValue and no dialog, until BLUETOOTH_CONNECT is granted and the activity is paused and
 * resumed.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.SomethingApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class ControlCenterConfigActivityTest {

    @Before
    fun store() {
        // Firebase and the billing stub are set up before the activity is built.
        com.google.firebase.FirebaseApp.initializeApp(org.robolectric.RuntimeEnvironment.getApplication())
        StubBillingClient.install()
        // The premium page's endless animation would keep the paused looper busy.
        android.provider.Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    /**
     * Unlike idleFor, idle() runs only tasks already due and does not move the clock. It polls up
     * to 200 rounds and never fails on its own.
     */
    private fun idleUntil(done: () -> Boolean) =
        repeat(200) { if (!done()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }

    @Test
    fun preselectedBluetoothBlocksAddUntilItsPermissionIsGranted() {
        val app = RuntimeEnvironment.getApplication()
        // Widget id 51, with the toggle type nested in a bundle under the extras key.
        val intent = Intent(app, SingleControlCenterConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 51)
            .putExtra("extras", bundleOf("controlToggleType" to "BLUETOOTH"))
        val controller = Robolectric.buildActivity(SingleControlCenterConfigActivity::class.java, intent).setup()
        val activity = controller.get()
        val model = activity.baseViewModel

        // Waits until the controls model reports Wi-Fi off and the config model has set
        // counterValue.
        idleUntil { !activity.controlsViewModel.wifiEnabled.value && model.counterValue.value != null }
        assertEquals("BLUETOOTH", model.configState.value.controlsToggleType)
        assertFalse(model.dialogVisible.value)
        // counterValue holds a string resource id, here the request to grant permissions.
        assertEquals(R.string.please_grant_permissions, model.counterValue.value)

        // The grant is read again on resume and lets the widget be added.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // Pausing and resuming makes the activity read the grant again.
        controller.pause().resume()
        idleUntil { model.dialogVisible.value }
        assertTrue(model.dialogVisible.value)
        // Once adding can proceed, the message is cleared.
        assertNull(model.counterValue.value)
    }
}
