/*
 * Glance widget action that advances the phone ringer one step through a cycle: normal to vibrate,
 * vibrate to silent, silent to normal. onAction calls cycleSoundMode, which first requires
 * notification policy access and then reads the current ringer mode to pick the next one.
 * Exceptions are caught and logged at error level to installed logcat loggers that accept the tag.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import classnames.simpleClassName

class ToggleSoundModeAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        try {
            cycleSoundMode(context)
        } catch (e: Exception) {
            val level = LogPriority.ERROR
            if (LogcatLogger.isInstalled) {
                val tag = this.simpleClassName()
                // Only loggers accepting this level and tag receive the message
                val loggers = LogcatLogger.loggers.filter { it.isLoggable(level, tag) }
                if (loggers.isNotEmpty()) {
                    val message = "Failed to set sound mode: ${e.asLog()}"
                    for (logger in loggers) {
                        logger.log(level, tag, message)
                    }
                }
            }
        }
    }

    companion object {
        fun cycleSoundMode(context: Context) {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val dndManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            
            // Without notification policy access the ringer is left unchanged and the method
            // returns quietly.
            if (!dndManager.isNotificationPolicyAccessGranted) return
            
            // Example: a ringer in vibrate becomes silent; the next call gives normal, then
            // vibrate again. A mode value outside these three matches no branch and is left alone.
            when (am.ringerMode) {
                AudioManager.RINGER_MODE_NORMAL -> am.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                AudioManager.RINGER_MODE_SILENT -> am.ringerMode = AudioManager.RINGER_MODE_NORMAL
                AudioManager.RINGER_MODE_VIBRATE -> am.ringerMode = AudioManager.RINGER_MODE_SILENT
            }
        }
    }
}
