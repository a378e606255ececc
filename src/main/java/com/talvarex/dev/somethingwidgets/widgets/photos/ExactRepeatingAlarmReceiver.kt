/*
 * Runs on each exact alarm for a photo widget: it starts a sync update for the intent's widget id,
 * then schedules that widget's next alarm so the alarm repeats.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import extensions.appWidgetId
import kotlinx.coroutines.launch

class ExactRepeatingAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val entryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext,
            AppEntryPoint::class.java
        )
        // runCatching covers only starting the coroutine and scheduling; errors thrown inside the
        // launched update are not caught here.
        runCatching {
            entryPoint.appScope().launch {
                entryPoint.createPhotoSyncHelper().update(
                    intent.appWidgetId
                )
            }
            entryPoint.photoWidgetManager.scheduleAlarm(intent.appWidgetId)
        }
    }
}
