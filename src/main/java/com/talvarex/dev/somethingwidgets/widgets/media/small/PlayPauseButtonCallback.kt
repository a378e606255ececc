/*
 * Glance action callback that simulates one press of the media play/pause key and reads no
 * parameters. It builds a key-down and key-up event pair and broadcasts each inside an
 * ACTION_MEDIA_BUTTON intent. It then also passes the same pair to AudioManager so the system can
 * dispatch it as a media key.
 */
package com.talvarex.dev.somethingwidgets.widgets.media.small

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

class PlayPauseButtonCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val downEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        val downIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent)
        val upEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        val upIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent)
        // In both paths the down event goes before the up event, so receivers see a complete
        // press. An exception from AudioManager dispatch is only logged, and the broadcasts
        // already sent are not undone.
        context.sendOrderedBroadcast(downIntent, null)
        context.sendOrderedBroadcast(upIntent, null)
        try {
            audioManager.dispatchMediaKeyEvent(downEvent)
            audioManager.dispatchMediaKeyEvent(upEvent)
        } catch (e: Exception) {
            logcat("sendMediaButtonEvent", LogPriority.ERROR) { e.asLog() }
        }
    }
}
