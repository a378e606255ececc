/*
 * Refreshes the contact-section widgets when a broadcast reports a Wi-Fi hotspot state change, and
 * ignores every other action.
 */
package com.talvarex.dev.somethingwidgets.core.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import controls.ContactSectionFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logcat.logcat

class AccessPointStateReceiver : BroadcastReceiver() {

    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        // A null intent gives a null action, which matches no branch, so nothing runs.
        when (intent?.action) {
            "android.net.wifi.WIFI_AP_STATE_CHANGED" -> {
                // The refresh runs on the Default dispatcher, so onReceive returns before it
                // finishes.
                scope.launch {
                    // Log AP state changed
                    logcat { "AP state changed" }
                    ContactSectionFactory.refreshWidgets(context)
                }
            }
        }
    }

}
