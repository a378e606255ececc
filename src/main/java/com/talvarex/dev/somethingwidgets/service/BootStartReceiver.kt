/*
 * Handles any broadcast it receives without checking the intent's action. It logs the call, has
 * the clock alarm scheduler set the clock update if needed, and then queues a one-shot
 * ServiceStartWorker. That worker decides whether to start or stop the supervisor service.
 */
package com.talvarex.dev.somethingwidgets.service

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import classnames.simpleClassName
import widget.clock.ClockAlarmScheduler
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger2

class BootStartReceiver : BroadcastReceiver() {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        val level = LogLevel.DEBUG
        // The message is built and sent only when a logcat logger is installed and at least one
        // installed logger accepts DEBUG for this class's tag.
        if (Logger2.isInstalled) {
            val tag = simpleClassName()
            val loggers = Logger2.loggers.filter { it.isLoggable(level, tag) }
            if (loggers.isNotEmpty()) {
                loggers.forEach { it.log(level, tag, "BootStartReceiver: onReceive called") }
            }
        }

        ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, null)

        // Let the worker start or stop the supervisor service
        Log.d("ServiceManager", "Enqueuing work to refresh service")
        // The fixed unique name with REPLACE means a repeated broadcast cancels any pending or
        // running request under that name and queues a fresh one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ServiceStartWorkerOnce",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.from(ServiceManager.ServiceStartWorker::class.java),
        )
    }
}
