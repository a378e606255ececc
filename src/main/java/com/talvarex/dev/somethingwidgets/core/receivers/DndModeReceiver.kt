/*
 * Refreshes the contact-section widgets when the system broadcasts a change of the notification
 * interruption filter, which is the Do Not Disturb state.
 */
package com.talvarex.dev.somethingwidgets.core.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import controls.ContactSectionFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logcat.logcat

class DndModeReceiver : BroadcastReceiver() {

    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        // A null intent, or any other action, matches no branch and does nothing.
        when (intent?.action) {
            NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED -> {
                scope.launch {
                    logcat { "DND mode changed" }
                    ContactSectionFactory.refreshWidgets(context)
                }
            }
        }
    }

}
