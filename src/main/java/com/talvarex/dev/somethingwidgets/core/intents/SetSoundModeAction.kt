/*
 * Glance widget action that sets the phone ringer to the mode named by the "sound_mode" action
 * parameter. onAction reads the parameter and passes it to applySoundMode, which first requires
 * notification policy access and then maps the name to an AudioManager ringer mode. Any exception
 * is caught and logged at error level to each installed logcat logger that accepts the tag.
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

class SetSoundModeAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // A missing parameter becomes an empty string, which matches no branch in applySoundMode,
        // so the ringer is left as it is.
        val mode = parameters[ActionParameters.Key<String>("sound_mode")] ?: ""
        try {
            applySoundMode(context, mode)
        }catch (e: Exception) {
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
        fun applySoundMode(context: Context, mode: String) {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val dndManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            
            // Returns with no change and no error when notification policy access is not granted.
            if (!dndManager.isNotificationPolicyAccessGranted) return
            
            // Only these three exact lowercase names change the ringer; any other string falls
            // through with no effect.
            when (mode) {
                "normal" -> am.ringerMode = AudioManager.RINGER_MODE_NORMAL
                "vibrate" -> am.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                "silent" -> am.ringerMode = AudioManager.RINGER_MODE_SILENT
            }
        }
    }
}
