/*
 * Receives broadcasts and only logs the intent action under the _APP_ tag, changing no widget or
 * media state.
 */
package com.talvarex.dev.somethingwidgets.core.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logcat.logcat

class MediaUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        logcat(tag = "_APP_") { "onReceive() -> ${intent.action}" }
    }
}
