/*
 * Updates all calendar widgets on an IO-dispatcher coroutine for any broadcast, whatever its
 * action.
 */
package com.talvarex.dev.somethingwidgets.core.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import calendar.CalendarWidgets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalendarReceiver : BroadcastReceiver() {

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent?) {
        // onReceive returns at once, and the update goes on in the receiver's own scope.
        scope.launch {
            CalendarWidgets.updateAll(context)
        }
    }

}
