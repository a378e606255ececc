/*
 * Asks the launcher to pin a Glance widget. Once pinning succeeds, a PendingIntent opens the given
 * activity with optional extras attached. Devices below Android O get a toast instead. The file
 * also reports night mode from the configuration and picks PendingIntent flags by API level.
 */
package app.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.ui.main.StringResIds

/**
 * NewApi is suppressed because the O-only calls sit inside the SDK_INT check below.
 */
@SuppressLint("NewApi")
suspend fun <T : GlanceAppWidgetReceiver> requestPinWidget(context: Context, widgetClass: Class<T>, activityClass: Class<*>, extras: Bundle? = null) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    val widgetTest = GlanceAppWidgetManager(context)
    val appWidgetManager = AppWidgetManager.getInstance(context)
    // When the launcher does not support pinning, nothing is shown. The toast covers only devices
    // below Android O.
    if (appWidgetManager.isRequestPinAppWidgetSupported) {
      val successCallback = Intent(context, activityClass).apply {
        // The extras are nested as one Bundle under the "extras" key rather than merged into the
        // Intent's own extras.
        if (extras != null) putExtra("extras", extras)
      }

      widgetTest.requestPinGlanceAppWidget(
        widgetClass,
        preview = null,
        previewState = null,
        successCallback = PendingIntent.getActivity(
          context,
          /*req =*/
          991,
          successCallback,
          PENDING_INTENT_FLAGS
        )
      )
    }
  } else {
    Toast.makeText(
      context,
      StringResIds.error_widget_pinning_not_supported_by_launcher,
      Toast.LENGTH_SHORT
    ).show()
  }
}

fun isDarkMode(context: Context): Boolean {
  // Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES counts as dark, so an undefined
  // night mode reads as light.
  return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
    Configuration.UI_MODE_NIGHT_YES
}

/**
 * From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added there.
 * Older versions get only FLAG_UPDATE_CURRENT.
 */
val PENDING_INTENT_FLAGS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
  PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
} else {
  PendingIntent.FLAG_UPDATE_CURRENT
}
