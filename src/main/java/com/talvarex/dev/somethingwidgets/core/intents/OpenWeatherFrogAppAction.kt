/*
 * A widget click callback that tries a package-bound intent first and falls back to a browser
 * intent.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

/** Opens the Google app's weather screen; without it, a web search for the weather. */
class OpenWeatherFrogAppAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse("dynact://velour/weather/ProxyActivity")).apply {
                // setPackage limits resolution to that one package, so when the package is absent
                // startActivity throws and the catch below takes over.
                setPackage("com.google.android.googlequicksearchbox")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also(context::startActivity)
        } catch (e: Exception) {
            // The fallback has no try, so if it also fails, the exception leaves onAction.
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=weather")).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also(context::startActivity)
        }
    }
}
