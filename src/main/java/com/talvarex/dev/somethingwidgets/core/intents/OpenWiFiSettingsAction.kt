package com.talvarex.dev.somethingwidgets.core.intents

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class OpenWiFiSettingsAction : ActionCallback {

    /**
     * Any exception from startActivity, such as no matching settings screen, is printed rather
     * than propagated out of the widget callback.
     */
    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        Intent(Settings.ACTION_WIFI_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.run {
            try {
                context.startActivity(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
