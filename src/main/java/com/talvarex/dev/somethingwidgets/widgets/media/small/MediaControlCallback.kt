/*
 * Glance action callback that maps a string action parameter onto the transport controls of the
 * media controller held by MediaTrackingService. It then redraws the small media widget that was
 * tapped.
 */
package com.talvarex.dev.somethingwidgets.widgets.media.small

import android.content.Context
import android.media.session.PlaybackState
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService

class MediaControlCallback : ActionCallback {
    companion object {
        val actionKey = ActionParameters.Key<String>("action")
    }

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        val controller = MediaTrackingService.controller
        MediaTrackingService.controller?.also { controller ->
            when (parameters[actionKey]) {
                "playpause" -> {
                    if (controller.playbackState?.state == PlaybackState.STATE_PLAYING) {
                        controller.transportControls.pause()
                    } else {
                        controller.transportControls.play()
                    }
                }
                "previous" -> controller.transportControls.skipToPrevious()
                "next" -> controller.transportControls.skipToNext()
                else -> {}
            }
        }
        // This line runs even when no controller is set, so the widget is redrawn after every tap.
        SmallMediaWidget().update(context, glanceId)
    }
}
