/*
 * Schedules the next photo change for one widget through AlarmManager, based on the mode read from
 * storage. Times mode sets a one-shot alarm for the next listed time of day, aimed at
 * ExactRepeatingAlarmReceiver. Interval mode sets a repeating alarm that sends
 * ACTION_VIEW_NEXT_PHOTO to PhotosWidgetReceiver. Off schedules nothing.
 */
package app.photos

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.widget.setAppWidgetId
import com.talvarex.dev.somethingwidgets.widgets.photos.ExactRepeatingAlarmReceiver
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetReceiver
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import logcat.logcat
import app.photos.model.ConfigMode
import photowidget.storage.PhotoWidgetStorage

@Singleton
class PhotoWidgetAlarmScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val photoWidgetStorage: PhotoWidgetStorage,
) {

    /**
     * Fetched on first use, so building the singleton does not touch the system service.
     */
    private val alarmManager by lazy { context.getSystemService(Context.ALARM_SERVICE) as AlarmManager }
    fun scheduleAlarm(appWidgetId: Int) {
        logcat { "Setting alarm for widget (appWidgetId=$appWidgetId)" }
        when (val mode = photoWidgetStorage.getMode(appWidgetId)) {
            is ConfigMode.Off -> {

            }

            is ConfigMode.Times -> {
                val calendar = Calendar.getInstance()
                // Takes the first listed time strictly after the current minute, so a time equal
                // to now is skipped. With 08:00 and 20:00 and the clock at 14:30, this picks 20:00
                // today. The earliest time is found only when the times are in ascending order.
                val nextTime = mode.times.firstOrNull { time ->
                    if (time.hour < calendar.get(Calendar.HOUR_OF_DAY) ||
                        (time.hour == calendar.get(Calendar.HOUR_OF_DAY) &&
                            time.minute <= calendar.get(Calendar.MINUTE))
                    ) return@firstOrNull false
                    true
                }
                if (nextTime != null) {
                    calendar[Calendar.HOUR_OF_DAY] = nextTime.hour
                    calendar[Calendar.MINUTE] = nextTime.minute
                } else {
                    // No time is left today, so the alarm moves to the first listed time tomorrow:
                    // at 21:00 that gives 08:00 tomorrow. The list must not be empty here.
                    val firstTime = mode.times.first()
                    calendar.add(Calendar.DATE, 1)
                    calendar[Calendar.HOUR_OF_DAY] = firstTime.hour
                    calendar[Calendar.MINUTE] = firstTime.minute
                }
                // Zeroing seconds and milliseconds makes the alarm land exactly on the minute.
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0

                logcat { "SecurityException: fallback to inexact alarm" }
                val intent = Intent(context, ExactRepeatingAlarmReceiver::class.java)
                intent.setAppWidgetId(appWidgetId)
                // RTC does not wake the device, and setAndAllowWhileIdle lets this alarm run
                // during Doze. The alarm fires only once, so the next time needs another
                // scheduleAlarm call.
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC,
                    calendar.timeInMillis,
                    PendingIntent.getBroadcast(
                        context, appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                )
            }

            is ConfigMode.Interval -> {
                val interval = mode.interval
                // For 30 minutes this gives 1,800,000 ms, which serves as both the delay to the
                // first alarm and the repeat period.
                val intervalMillis = interval.unit.toMillis(interval.duration)
                val intent = Intent(context, PhotosWidgetReceiver::class.java)
                intent.setAppWidgetId(appWidgetId)
                intent.setAction("ACTION_VIEW_NEXT_PHOTO")
                // Using the widget id as request code with FLAG_UPDATE_CURRENT makes a repeat call
                // replace this widget's earlier PendingIntent instead of adding a second one.
                alarmManager.setRepeating(
                    AlarmManager.RTC,
                    System.currentTimeMillis() + intervalMillis,
                    intervalMillis,
                    PendingIntent.getBroadcast(
                        context, appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                )
            }
        }
    }
}
