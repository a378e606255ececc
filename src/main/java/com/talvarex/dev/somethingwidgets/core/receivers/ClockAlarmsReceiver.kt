/*
 * Drives the clock widgets' update cycle from an alarm broadcast. On each widget-update action, it
 * cancels the alarm if no clock widget is enabled. Otherwise it redraws every clock widget and
 * schedules the next update.
 */
package com.talvarex.dev.somethingwidgets.core.receivers

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.widget.clock.ClockWidgets

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import logcat.logcat

import widget.clock.ClockAlarmScheduler

class ClockAlarmsReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        logcat("_APP_") { "Alarm received ($action)" }
        // Other actions are only logged above and otherwise ignored.
        when (action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // Keeps the broadcast, and so the process, alive until the next alarm is set.
                val pendingResult = goAsync()
                // finish() runs when the coroutine completes, whether it succeeds or fails, so the
                // pending broadcast is always released.
                GlobalScope.launch {
                    if (!ClockWidgets.isAnyWidgetEnabled(context)) {
                        // Cancelling here ends the alarm chain once no clock widget remains.
                        ClockAlarmScheduler.cancelAlarm(context)
                    } else {
                        ClockWidgets.updateAll(context)
                        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, source = "ClockAlarmsReceiver")
                    }
                }.invokeOnCompletion { pendingResult.finish() }
            }
        }
    }
}
