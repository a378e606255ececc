/*
 * Widget click handler that starts an image capture intent in a new task, with no fallback or
 * error handling, so a missing camera handler throws out of onAction.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class OpenCameraAppAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            flags += Intent.FLAG_ACTIVITY_NEW_TASK
        }.also(context::startActivity)
    }
}
