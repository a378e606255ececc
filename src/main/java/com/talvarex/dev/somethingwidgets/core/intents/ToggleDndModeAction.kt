/*
 * Glance widget action that flips Do Not Disturb. If isDndActive reports it on, the interruption
 * filter is set to allow all notifications; otherwise it is set to allow none. The
 * NotificationManager is fetched inside each branch. Any exception is caught and logged at debug
 * level to each installed logcat logger that accepts the tag.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import android.app.NotificationManager
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import classnames.simpleClassName
import app.widget.isDndActive

class ToggleDndModeAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        try {
            // The toggle direction depends entirely on how isDndActive judges the current state.
            val isDndActive = isDndActive(context)
            if(isDndActive) {
                val dndManager:NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                dndManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
            }else{
                val dndManager:NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                dndManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE)
            }
        } catch (e: Exception) {
            // Because this is debug level, loggers that filter out debug messages never receive
            // the failure.
            val level = LogPriority.DEBUG
            if (LogcatLogger.isInstalled) {
                val tag = this.simpleClassName()
                // Only loggers accepting this level and tag receive the message
                val loggers = LogcatLogger.loggers.filter { it.isLoggable(level, tag) }
                if (loggers.isNotEmpty()) {
                    val message = "Failed to toggle DND mode: ${e.asLog()}"
                    for (logger in loggers) {
                        logger.log(level, tag, message)
                    }
                }
            }
        }
    }
}
