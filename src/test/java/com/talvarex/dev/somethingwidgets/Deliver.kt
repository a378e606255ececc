package com.talvarex.dev.somethingwidgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// Robolectric hands a broadcast named for one receiver to every receiver whose filter takes its
// action, and each widget receiver then draws its own widget under the id; a device delivers it to
// the named receiver alone, as this does.
fun Context.deliver(intent: Intent) =
    (Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver).run {
        setPendingResult(BroadcastReceiver.PendingResult(0, null, null, BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0))
        onReceive(this@deliver, intent)
    }

// A launcher gives each placed widget its size in the options; the host's default of none is 0x0 dp.
fun android.appwidget.AppWidgetManager.giveSize(widgetId: Int, widthDp: Int = 250, heightDp: Int = 250) =
    updateAppWidgetOptions(widgetId, android.os.Bundle().apply {
        putInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp)
        putInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthDp)
        putInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp)
        putInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp)
    })
