/*
 * Opens a Telegram chat for a phone number passed in from a widget tap. The number has its spaces
 * removed; if it is missing or blank, the tap is only logged at debug level. Otherwise the
 * Telegram app is asked first through a resolve link, then any app that handles a t.me web link.
 * If neither can be started, a short toast is shown.
 */
package com.talvarex.dev.somethingwidgets.widgets.social.small.text.telegram

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import logcat.LogPriority
import logcat.LogcatLogger

@StabilityInferred(parameters = 1)
class SendTelegramMessageAction : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // Only spaces are removed, so "+1 555 0100" becomes "+15550100" while dashes or brackets
        // stay in the link.
        val phoneNumber = parameters[phoneNumberKey]?.replace(" ", "")
        // Also catches the empty string the widget sends when no contact phone is set.
        if (phoneNumber.isNullOrBlank()) {
            val level = LogPriority.DEBUG
            // The message reaches only installed loggers that accept DEBUG for this tag; otherwise
            // nothing is written.
            if (LogcatLogger.isInstalled) {
                val loggers = LogcatLogger.loggers.filter { it.isLoggable(level, TAG) }
                if (loggers.isNotEmpty()) {
                    loggers.forEach { it.log(level, TAG, "Phone number is null or blank.") }
                }
            }
            return
        }

        try {
            val appIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("tg://resolve?phone=$phoneNumber")
                // Limiting the intent to this package makes startActivity throw
                // ActivityNotFoundException when that app is absent, which leads to the web
                // fallback.
                setPackage("org.telegram.messenger")
                // NEW_TASK lets startActivity work from a context that is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            try {
                val webIntent = Intent(Intent.ACTION_VIEW).apply {
                    // With no package set, any app that handles this https link may open it.
                    data = Uri.parse("https://t.me/$phoneNumber")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(webIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "Telegram not installed", Toast.LENGTH_SHORT).show()
            }
        }
    }


    companion object {

        /**
         * The widget's socialAction fills this key, so both sides must use the same instance.
         */
        val phoneNumberKey = ActionParameters.Key<String>("telegramPhoneNumberKey")

        const val TAG = "OpenTelegramChatAction"
    }
}
