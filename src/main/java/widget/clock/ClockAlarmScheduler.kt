package widget.clock

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import app.ui.dialog.canScheduleExactAlarm
import app.widget.clock.ClockWidgets
import com.talvarex.dev.somethingwidgets.core.receivers.ClockAlarmsReceiver
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger2

object ClockAlarmScheduler {

/**
 * Removes both timestamps, so the next scheduleClockUpdateIfNeeded call reads the 0 default and is
 * not throttled. commit = true writes synchronously.
 */
fun clearScheduleState(context: Context) {
    val prefs = context.getSharedPreferences("clock_widget_prefs", Context.MODE_PRIVATE)
    prefs.edit(commit = true) {
        remove("last_scheduled_repeating_time")
        remove("last_scheduled_exact_time")
    }
}

fun cancelAlarm(context: Context) {
    if (Logger2.isInstalled) {
        val loggers = Logger2.loggers.filter { it.isLoggable(LogLevel.DEBUG, "_WIDGETS_") }
        if (loggers.isNotEmpty()) {
            loggers.forEach { it.log(LogLevel.DEBUG, "_WIDGETS_", "Cancel alarm clock updates") }
        }
    }
    val intent = Intent(context, ClockAlarmsReceiver::class.java).apply {
        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    }
    // AlarmManager.cancel only removes alarms whose PendingIntent matches this one, which is built
    // with request code 1.
    val pendingIntent = PendingIntent.getBroadcast(
        context, 1, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(pendingIntent)
}

/**
 * Updates the clock widgets if any are enabled and schedules an exact alarm
 * at the start of the next minute.
 *
 * @param source Optional identifier of the caller, used in log messages; "ClockAlarmsReceiver" always reschedules.
 */
fun scheduleClockUpdateIfNeeded(context: Context, source: String? = null) {
    // Runs off the caller's thread, alongside the scheduling below, and refreshes widgets even
    // when no exact alarm can be set.
    GlobalScope.launch {
        if (ClockWidgets.isAnyWidgetEnabled(context)) {
            ClockWidgets.updateAll(context)
        }
    }

    // Without exact-alarm permission, no alarm is set and no timestamp is stored, so later calls
    // keep retrying.
    if (!context.canScheduleExactAlarm()) {
        return
    }

    val prefs = context.getSharedPreferences("clock_widget_prefs", Context.MODE_PRIVATE)
    val lastScheduledExact = prefs.getLong("last_scheduled_exact_time", 0L)
    val now = System.currentTimeMillis()

    // Skip rapid duplicates, but always proceed when source == "ClockAlarmsReceiver"
    // because that's the one that needs to continue ticking.
    if (source != "ClockAlarmsReceiver") {
        // If the wall clock moved backwards, this is negative, and calls are skipped until now
        // passes the stored time plus 60 s.
        val timeSinceLastExact = now - lastScheduledExact
        if (timeSinceLastExact < 60_000) { // Skip if scheduled in the last 60 seconds
            if (Logger2.isInstalled) {
                val loggers = Logger2.loggers.filter { it.isLoggable(LogLevel.DEBUG, "_WIDGETS_") }
                if (loggers.isNotEmpty()) {
                    val message = "Skipping reschedule exact alarm — last scheduled ${timeSinceLastExact / 1000}s ago"
                    loggers.forEach { it.log(LogLevel.DEBUG, "_WIDGETS_", message) }
                }
            }
            return
        }
    }

    // Align to the start of the next minute (second=0, millis=0)
    val nextMinute = ((now / 60_000) + 1) * 60_000

    val intent = Intent(context, ClockAlarmsReceiver::class.java).apply {
        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    }
    // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each setExact replaces
    // the pending alarm instead of adding another.
    val pendingIntent = PendingIntent.getBroadcast(
        context, 1, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // nextMinute is always after now: 125_500 ms gives 180_000, and exactly 120_000 also gives
    // 180_000. The alarm is one-shot, so ticking continues only if the receiver calls back with
    // its source.
    alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextMinute, pendingIntent)
    if (Logger2.isInstalled) {
        val loggers = Logger2.loggers.filter { it.isLoggable(LogLevel.DEBUG, "_WIDGETS_") }
        if (loggers.isNotEmpty()) {
            // A null source logs as "null"; only a blank one becomes "?".
            val callerLabel = source?.let { if (it.isBlank()) "?" else it }
            val message = "Scheduled exact alarm by $callerLabel at: ${Date(nextMinute)} (${nextMinute - now}ms from now)"
            loggers.forEach { it.log(LogLevel.DEBUG, "_WIDGETS_", message) }
        }
    }

    // Stores the call time, not nextMinute, so the 60 s throttle counts from when scheduling
    // happened.
    prefs.edit(commit = true) {
        putLong("last_scheduled_exact_time", now)
    }
}
}
