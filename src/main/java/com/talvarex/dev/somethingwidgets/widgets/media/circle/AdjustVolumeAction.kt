/*
 * Glance action callback that moves the music stream volume one system step up or down when a
 * widget button is tapped, taking the direction from an integer action parameter.
 */
package com.talvarex.dev.somethingwidgets.widgets.media.circle

import android.content.Context
import android.media.AudioManager
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class AdjustVolumeAction : ActionCallback {
    companion object {
        val actionKey = ActionParameters.Key<Int>("action")
    }

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        val action = parameters[actionKey]
        // A missing parameter does nothing. Any positive value raises the volume and zero or a
        // negative value lowers it, so 1 raises and -1 lowers. FLAG_SHOW_UI shows the system
        // volume panel.
        action?.let { change ->
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                if (change > 0)
                    AudioManager.ADJUST_RAISE
                else
                    AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI
            )
        }
    }

}
