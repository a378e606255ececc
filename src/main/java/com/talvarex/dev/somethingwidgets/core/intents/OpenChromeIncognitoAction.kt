/*
 * Widget click handler that asks the browser for a new private tab through a custom action string.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import logcat.LogPriority
import logcat.logcat

class OpenChromeIncognitoAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        Intent("org.chromium.chrome.browser.incognito.OPEN_PRIVATE_TAB").apply {
            flags += Intent.FLAG_ACTIVITY_NEW_TASK
        }.run {
            // Only ActivityNotFoundException is caught and logged as the browser being absent; any
            // other start failure, such as a security error, still propagates.
            try {
                context.startActivity(this)
            } catch (e: ActivityNotFoundException) {
                logcat(LogPriority.ERROR) { "Chrome is not installed" }
            }
        }
    }
}
