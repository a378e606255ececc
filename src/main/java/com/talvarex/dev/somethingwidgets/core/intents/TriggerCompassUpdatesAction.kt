/*
 * Glance widget action that starts SupervisorService as a foreground service, with
 * SupervisorService.compassAction set as the intent action. If starting the service throws, the
 * exception message is logged at error level to installed logcat loggers that accept the tag.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import classnames.simpleClassName
import com.talvarex.dev.somethingwidgets.service.SupervisorService

class TriggerCompassUpdatesAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        try {
            val startIntent = Intent(context, SupervisorService::class.java).apply {
                action = SupervisorService.compassAction
            }
            // ContextCompat calls startForegroundService or startService depending on the platform
            // version; a service started this way must call startForeground within the platform's
            // time limit.
            ContextCompat.startForegroundService(context, startIntent)
        }catch (e: Exception) {
            val level = LogLevel.ERROR
            if (Logger.isInstalled) {
                val tag = this.simpleClassName()
                // Only loggers accepting this level and tag receive the message
                val loggers = Logger.loggers.filter { it.isLoggable(level, tag) }
                if (loggers.isNotEmpty()) {
                    // Only the exception message is logged, without a stack trace, and that
                    // message can be null.
                    val message = "Failed, error starting service: ${e.message}"
                    for (logger in loggers) {
                        logger.log(level, tag, message)
                    }
                }
            }
        }
    }
}
