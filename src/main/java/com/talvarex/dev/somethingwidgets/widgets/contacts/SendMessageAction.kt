/*
 * Handles a widget tap by reading a phone number from the action parameters and opening a
 * messaging app addressed to it with an ACTION_SENDTO intent on an smsto: URI. Each step writes a
 * DEBUG log through logcat, but only when a logger is installed and accepts that priority and tag.
 * A missing or blank number ends the action before any intent is built. A failure to start the
 * activity is caught and logged rather than propagated.
 */
package com.talvarex.dev.somethingwidgets.widgets.contacts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import logcat.LogPriority
import logcat.LogcatLogger

class SendMessageAction : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // This is null when the widget's action did not supply a value under PHONE_NUMBER_KEY.
        val phoneNumber = parameters[PHONE_NUMBER_KEY]

        // The message string is built only when at least one installed logger accepts DEBUG for
        // this tag, so no logging work is done otherwise.
        if (LogcatLogger.isInstalled) {
            val loggers = LogcatLogger.loggers.filter { it.isLoggable(LogPriority.DEBUG, "SendMessageAction") }
            if (loggers.isNotEmpty()) {
                val message = "Attempting to send message to: $phoneNumber"
                for (logger in loggers) {
                    logger.log(LogPriority.DEBUG, "SendMessageAction", message)
                }
            }
        }
        // Null, empty or whitespace-only values such as "  " return here, so no intent is ever
        // sent with an empty address.
        if (phoneNumber.isNullOrBlank()) {
            if (LogcatLogger.isInstalled) {
                val loggers = LogcatLogger.loggers.filter { it.isLoggable(LogPriority.DEBUG, "SendMessageAction") }
                if (loggers.isNotEmpty()) {
                    for (logger in loggers) {
                        logger.log(LogPriority.DEBUG, "SendMessageAction", "Phone number is null or blank.")
                    }
                }
            }
            return
        }

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The number is concatenated into the URI as given, with no encoding or validation.
            data = Uri.parse("smsto:$phoneNumber")
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Any exception from startActivity, such as no app being able to handle the intent, is
        // swallowed after logging, so the tap fails quietly.
        try {
            context.startActivity(intent)
            if (LogcatLogger.isInstalled) {
                val loggers = LogcatLogger.loggers.filter { it.isLoggable(LogPriority.DEBUG, "SendMessageAction") }
                if (loggers.isNotEmpty()) {
                    val message = "Started ACTION_SENDTO intent for $phoneNumber"
                    for (logger in loggers) {
                        logger.log(LogPriority.DEBUG, "SendMessageAction", message)
                    }
                }
            }
        } catch (e: Exception) {
            if (LogcatLogger.isInstalled) {
                val loggers = LogcatLogger.loggers.filter { it.isLoggable(LogPriority.DEBUG, "SendMessageAction") }
                if (loggers.isNotEmpty()) {
                    val message = "Could not start ACTION_SENDTO intent: ${e.message}"
                    for (logger in loggers) {
                        logger.log(LogPriority.DEBUG, "SendMessageAction", message)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The widget must store the number as a String under this exact key name when it builds
         * the action.
         */
        val PHONE_NUMBER_KEY = ActionParameters.Key<String>("phoneNumberKey")
    }
}
