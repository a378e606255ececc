/*
 * Widget click handler that sends the voice command action so the device's voice assistant opens
 * in a new task.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

class OpenVoiceAssistantAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        // Only a missing handler is caught and logged with its stack trace; other start failures
        // propagate out of onAction.
        try {
            Intent("android.intent.action.VOICE_COMMAND").apply {
                flags += Intent.FLAG_ACTIVITY_NEW_TASK
            }.also(context::startActivity)
        } catch (e: ActivityNotFoundException) {
            logcat(LogPriority.ERROR) { "No voice assistant available: ${e.asLog()}" }
        }
    }
}
