/*
 * Handles a widget tap by reading a phone number from the action parameters and opening a WhatsApp
 * chat for it through a wa.me link. A missing or blank number ends the action with a debug log,
 * and a failed launch is logged instead of thrown.
 */
package com.talvarex.dev.somethingwidgets.widgets.social.small.text.whatsapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import logcat.LogPriority
import logcat.logcat

class SendWhatsAppMessageAction : ActionCallback {

    companion object {
        /**
         * The widget fills this key, putting an empty string there when it has no contact or
         * number.
         */
        val phoneNumberKey = ActionParameters.Key<String>("waPhoneNumberKey")
    }

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val phoneNumber = parameters[phoneNumberKey]
        val noBlank = if (phoneNumber.isNullOrBlank()) {
            logcat("SendWhatsAppMessageAction", LogPriority.DEBUG) { "Phone number is null or blank." }
            return
        } else {
            phoneNumber
        }

        // wa.me links take the number without the leading '+'
        val url = "https://wa.me/${noBlank.replace("+", "")}"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // This limits the intent to the WhatsApp app; if no activity in that package can
            // handle it, startActivity throws and the catch below logs the error.
            `package` = "com.whatsapp"
            // Starting an activity from a context that is not an Activity needs this flag.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
            logcat("SendWhatsAppMessageAction", LogPriority.DEBUG) { "Started WhatsApp intent for $noBlank" }
        } catch (e: Exception) {
            logcat("SendWhatsAppMessageAction", LogPriority.DEBUG) { "Could not start WhatsApp intent: ${e.message}" }
        }
    }
}
