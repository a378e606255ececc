/*
 * Widget click handler that opens the mobile data usage screen, choosing the settings action by
 * Android version.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class OpenDataUsageAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        // Below Android 9 (API 28) it opens network operator settings; from API 28 up it uses
        // ACTION_DATA_USAGE_SETTINGS.
        val intent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS).apply {
                flags += Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } else {
            Intent(Settings.ACTION_DATA_USAGE_SETTINGS).apply {
                flags += Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        // Any start failure is printed and swallowed, so the tap then does nothing.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
