/*
 * A broadcast receiver whose onReceive hands the refresh to a coroutine on Dispatchers.Default and
 * returns at once.
 */
package com.talvarex.dev.somethingwidgets.core.receivers

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import controls.ContactSectionFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logcat.logcat

/**
 * Refreshes the control-centre widgets whenever the Bluetooth adapter turns on or off.
 */
class BluetoothStateReceiver : BroadcastReceiver() {

    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both parameters are nullable in this override, and without a context nothing can be
        // refreshed. Every other action is ignored.
        if (context == null) return
        if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // Each receiver instance has its own scope, and the launched refresh may still run
            // after onReceive has returned.
            scope.launch {
                logcat { "Bluetooth state changed" }
                ContactSectionFactory.refreshWidgets(context)
            }
        }
    }
}
