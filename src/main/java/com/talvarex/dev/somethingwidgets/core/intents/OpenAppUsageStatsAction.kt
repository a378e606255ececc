/*
 * Widget click handler that opens a usage or battery view through a chain of fallbacks: the
 * Digital Wellbeing action first, then the power usage summary, then battery saver settings.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import logcat.LogPriority
import logcat.logcat

class OpenAppUsageStatsAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        try {
            Intent("com.android.settings.action.DIGITAL_WELLBEING").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also(context::startActivity)
        } catch (e: ActivityNotFoundException) {
            // Each later intent is tried only when the one before has no activity to handle it; if
            // battery saver settings is also missing, ActivityNotFoundException propagates out of
            // onAction.
            logcat(LogPriority.ERROR) { "Digital Wellbeing app not found" }

            try {
                Intent(Intent.ACTION_POWER_USAGE_SUMMARY).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.also(context::startActivity)
            } catch (e: ActivityNotFoundException) {
                Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.also(context::startActivity)
            }
        }
    }
}
