/*
 * Listens for ringer mode change broadcasts, reads the current ringer mode from the audio service,
 * logs its name at debug level, and then asks the single, horizontal slider and vertical slider
 * control widgets to redraw on a coroutine. Nothing is kept between broadcasts, so each delivery
 * repeats the full read, log and refresh.
 */
package com.talvarex.dev.somethingwidgets.core.receivers

import logcat.LogPriority
import logcat.LogcatLogger
import classnames.simpleClassName
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.talvarex.dev.somethingwidgets.widgets.controls.single.ControlCenterSingleWidget
import com.talvarex.dev.somethingwidgets.widgets.controls.slider.horizontal.ControlCenterSliderHorizontalWidget
import com.talvarex.dev.somethingwidgets.widgets.controls.slider.vertical.ControlCenterSliderVerticalWidget
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SoundModeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action is ignored, so nothing is logged or refreshed for it.
        if (intent?.action == AudioManager.RINGER_MODE_CHANGED_ACTION) {
            val soundMode = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // A null context or a missing audio service yields -1, which the when below maps to
            // Unknown instead of failing.
            val mode = soundMode?.ringerMode ?: -1
            // AudioManager.RINGER_MODE_NORMAL = 2
            // AudioManager.RINGER_MODE_SILENT = 0
            // AudioManager.RINGER_MODE_VIBRATE = 1
            val modeName = when (mode) {
                AudioManager.RINGER_MODE_SILENT -> "Silent"
                AudioManager.RINGER_MODE_VIBRATE -> "Vibrate"
                AudioManager.RINGER_MODE_NORMAL -> "Normal"
                else -> "Unknown"
            }
            // Debug log through every installed logger that accepts this tag
            val priority = LogPriority.DEBUG
            // The message is built only when some installed logger accepts debug priority for this
            // class's tag.
            if (LogcatLogger.isInstalled) {
                val tag = this.simpleClassName()
                val loggers = LogcatLogger.loggers.filter { it.isLoggable(priority, tag) }
                if (loggers.isNotEmpty()) {
                    val message = "Sound mode: $modeName"
                    loggers.forEach { it.log(priority, tag, message) }
                }
            }
            GlobalScope.launch {
                // The null check sits inside the coroutine, so with a null context the mode is
                // still logged but no widget is refreshed.
                context ?: return@launch
                ControlCenterSingleWidget.updateAll(context)
                ControlCenterSliderHorizontalWidget.update(context)
                ControlCenterSliderVerticalWidget.updateAll(context)
            }
        }
    }

}
