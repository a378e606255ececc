/*
 * Refreshes the contact section widgets whenever the Wi-Fi enabled state changes. Each matching
 * broadcast launches a coroutine on the default dispatcher, which logs the event at debug level
 * and then refreshes the widgets with the received context.
 */
package com.talvarex.dev.somethingwidgets.core.receivers

import logcat.LogPriority
import logcat.LogcatLogger
import classnames.simpleClassName
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import controls.ContactSectionFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WiFiStateReceiver : BroadcastReceiver() {

    /**
     * Launched work runs on the default dispatcher pool rather than on the thread that delivers
     * the broadcast.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context returns before the action check, because the refresh below needs it.
        context ?: return
        val action = intent?.action
        if (WifiManager.WIFI_STATE_CHANGED_ACTION == action) {
            scope.launch {
                // Debug log through every installed logger that accepts this tag
                val priority = LogPriority.DEBUG
                if (LogcatLogger.isInstalled) {
                    // Inside launch, this is the coroutine scope, so the tag comes from that
                    // object's class rather than from the receiver's class.
                    val tag = this.simpleClassName()
                    val loggers = LogcatLogger.loggers.filter { it.isLoggable(priority, tag) }
                    if (loggers.isNotEmpty()) {
                        loggers.forEach {
                            it.log(priority, tag, "WiFi state changed ---> ${WifiManager.WIFI_STATE_CHANGED_ACTION}")
                        }
                    }
                }
                ContactSectionFactory.refreshWidgets(context)
            }
        }
    }
}
