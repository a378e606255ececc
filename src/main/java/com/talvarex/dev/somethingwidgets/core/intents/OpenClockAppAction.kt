/*
 * Widget click handler that opens a clock app. It walks a fixed list of known clock packages in
 * order and launches the first one that is installed and has a launch intent. If none qualifies it
 * falls back to the system show-alarms screen.
 */
package com.talvarex.dev.somethingwidgets.core.intents

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.AlarmClock
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class OpenClockAppAction : ActionCallback {

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Only the first element of each pair is read; the activity class names play no part, and
        // a package listed twice, such as com.android.deskclock, is simply checked twice.
        val possibleClockPackageNames = listOf(
            Pair("com.google.android.deskclock", "com.android.deskclock.DeskClock"),
            Pair("com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage"),
            Pair("com.android.deskclock", "com.android.deskclock.DeskClockTabActivity"),
            Pair("com.oppo.clock", "com.oppo.clock.activities.ClockActivity"),
            Pair("com.oneplus.deskclock", "com.oneplus.deskclock.DeskClock"),
            Pair("com.coloros.clock", "com.oneplus.deskclock.DeskClock"),
            Pair("com.android.deskclock", "com.android.deskclock.AlarmsMainActivity"),
            Pair("com.vivo.clock", "com.android.deskclock.AlarmsMainActivity"),
            Pair("com.android.BBKClock", "com.android.BBKClock.Timer"),
            Pair("com.realme.clock", "com.realme.clock.activities.ClockActivity"),
            Pair("com.motorola.setupwraith", "com.motorola.setupwraith.clock.ClockActivity"),
            Pair("com.asus.deskclock", "com.asus.deskclock.DeskClock"),
        )
        // Launch the first installed clock app; otherwise fall back to the alarms screen.
        for ((name, _) in possibleClockPackageNames) {
            try {
                // For an absent package this throws NameNotFoundException, which the empty catch
                // turns into moving on to the next entry.
                context.packageManager.getPackageInfo(name, PackageManager.GET_ACTIVITIES)
                val clockAppIntent =
                    context.packageManager.getLaunchIntentForPackage(name) ?: continue
                clockAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(clockAppIntent)
                // Returning here means the alarms fallback runs only when no listed package was
                // launched.
                return
            } catch (ignored: Exception) {
            }
        }
        // If no app handles ACTION_SHOW_ALARMS, the error is printed and the tap is ignored.
        try {
            Intent(AlarmClock.ACTION_SHOW_ALARMS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also(context::startActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
