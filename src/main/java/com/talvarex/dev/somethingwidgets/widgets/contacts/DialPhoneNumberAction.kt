/*
 * Glance action callback that opens the phone dialer prefilled with the number passed under
 * PHONE_NUMBER_KEY. A null or blank number is logged and ignored. If the dialer cannot be started,
 * the exception is caught and logged rather than thrown to the widget host.
 */
package com.talvarex.dev.somethingwidgets.widgets.contacts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import logcat.logcat

class DialPhoneNumberAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val phoneNumber = parameters[PHONE_NUMBER_KEY]

        if (phoneNumber == null || phoneNumber.isBlank()) {
            logcat(TAG) { "Phone number is null or blank." }
            return
        }

        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
            // NEW_TASK is required because the context here is not an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
            logcat(TAG) { "Started ACTION_DIAL intent for $phoneNumber" }
        } catch (e: Exception) {
            logcat(TAG) { "Could not start ACTION_DIAL intent: ${e.message}" }
        }
    }

    companion object {
        /**
         * The widget must put the number under this key in the action parameters, or the action
         * only logs and returns.
         */
        val PHONE_NUMBER_KEY = ActionParameters.Key<String>("phoneNumberKey")

        private const val TAG = "DialPhoneNumberAction"
    }
}
