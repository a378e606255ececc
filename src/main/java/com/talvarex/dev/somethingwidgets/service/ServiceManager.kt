/*
 * Runs a one-shot coroutine worker that reads the stored start request and either starts the
 * supervisor service in the foreground or stops it. It then records the service state and
 * schedules the daily midnight work. Recording and scheduling sit in a finally block, so they run
 * even when starting or stopping the service throws.
 */
package com.talvarex.dev.somethingwidgets.service

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import classnames.simpleClassName
import com.talvarex.dev.somethingwidgets.workers.DailyMidnightWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger2
import servicestate.ServiceStateStore

/**
 * Serves only as an enclosing scope for ServiceStartWorker and holds no state of its own.
 */
class ServiceManager {

    class ServiceStartWorker(
        val context: Context,
        params: WorkerParameters,
    ) : CoroutineWorker(context, params) {

        override suspend fun doWork(): Result {
            val workID = id
            // The safe cast yields null instead of throwing, so a non-Application context ends the
            // work as failure before the service is touched. This is the worker's only failure
            // path.
            val application = context.applicationContext as? Application
            if (application == null) {
                val level = LogLevel.ERROR
                if (Logger2.isInstalled) {
                    val tag = simpleClassName()
                    val loggers = Logger2.loggers.filter { it.isLoggable(level, tag) }
                    if (loggers.isNotEmpty()) {
                        val message = "Failed, no application found (work ID: $workID)"
                        loggers.forEach { it.log(level, tag, message) }
                    }
                }
                return Result.failure()
            }

            // The store read, the service calls and the scheduling all run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                // A true start request selects START and anything else selects STOP. The enum's
                // name becomes the intent action.
                val start = ServiceStateStore.isStartRequested(context)
                val action = if (start) SupervisorService.Action.START else
                    SupervisorService.Action.STOP

                try {
                    Intent(context, SupervisorService::class.java).apply {
                        this.action = action.name
                    }.also { intent ->
                        if (action == SupervisorService.Action.START) {
                            // On Android 8 and later, startForegroundService requires the started
                            // service to call startForeground shortly after it starts.
                            ContextCompat.startForegroundService(context, intent)
                        } else {
                            context.stopService(intent)
                        }
                    }
                } catch (e: Exception) {
                    // Errors here are only logged, so the worker still returns success after a
                    // failed start or stop.
                    val level = LogLevel.ERROR
                    if (Logger2.isInstalled) {
                        val tag = simpleClassName()
                        val loggers = Logger2.loggers.filter { it.isLoggable(level, tag) }
                        if (loggers.isNotEmpty()) {
                            val message = "Failed, error starting service: ${e.message}"
                            loggers.forEach { it.log(level, tag, message) }
                        }
                    }
                } finally {
                    // Record the service state
                    ServiceStateStore.recordServiceState(context)

                    // Schedule daily midnight work
                    DailyMidnightWorker.scheduleDailyWork(applicationContext)
                }
            }
            return Result.success()
        }
    }
}
