/*
 * Toggles Bluetooth when this broadcast arrives, then refreshes the contact-section widgets. With
 * connect permission, older Android versions switch the adapter on or off directly. From Android
 * 13 (TIRAMISU) on, it opens the system Bluetooth settings instead.
 */
package com.talvarex.dev.somethingwidgets.core.receivers

import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import controls.ContactSectionFactory

import app.ui.dialog.hasBluetoothConnectPermission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logcat.LogPriority
import logcat.logcat

class BluetoothToggleReceiver : BroadcastReceiver() {
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onReceive(context: Context, intent: Intent?) {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // Devices without a Bluetooth adapter return here, before the widget refresh, so nothing
        // is redrawn.
        if (bluetoothManager.adapter == null) {
            return
        }
        val bluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        if (bluetoothAdapter != null) {
            try {
                // Without connect permission there is no toggle and no settings screen, but the
                // widgets below still refresh.
                if (context.hasBluetoothConnectPermission()) {
                    if (bluetoothAdapter.isEnabled) {
                        // From TIRAMISU on, the user changes the state in settings, so this code
                        // never calls enable or disable there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val settingsIntent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                            // A receiver has no activity task of its own, so the new-task flag is
                            // set before the settings activity is started.
                            settingsIntent.flags = settingsIntent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(settingsIntent)
                        } else {
                            bluetoothAdapter.disable()
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val settingsIntent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                            settingsIntent.flags = settingsIntent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(settingsIntent)
                        } else {
                            bluetoothAdapter.enable()
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception from the toggle is logged, not rethrown, so the widget refresh
                // below still runs.
                logcat(LogPriority.ERROR) { e.message ?: "Failed to toggle Bluetooth" }
            }
        }
        scope.launch {
            ContactSectionFactory.refreshWidgets(context)
        }
    }
}
