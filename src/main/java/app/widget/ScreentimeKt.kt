package app.widget

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Splits milliseconds into whole days, hours and minutes, dropping leftover seconds. Example:
 * 90_061_000 ms gives 1 day, 1 hour, 1 minute.
 */
fun Long.toTimeParts(): TimeParts {
    val ms = this
    val totalSeconds = ms / 1_000
    val days = (totalSeconds / (24 * 3600)).toInt()
    val hours = ((totalSeconds % (24 * 3600)) / 3600).toInt()
    val minutes = ((totalSeconds % 3600) / 60).toInt()
    return TimeParts(days, hours, minutes)
}

/**
 * Get daily statistics for specified date
 * @param date The date to get statistics for, defaults to today
 * @param context Context for accessing system services
 * @return List of app usage stats, sorted by time in descending => most used first
 */
suspend fun getDailyStats(
    context: Context,
    date: LocalDate = LocalDate.now()
): List<AppUsage> = withContext(Dispatchers.IO) {
    // Without usage access the result is an empty list rather than an exception.
    if (!hasUsageStatsAccess(context)) {
        return@withContext emptyList()
    }

    // Get an instance of UsageStatsManager
    // With this instance, we can then work with usage stats of apps
    val usageStatsManager: UsageStatsManager =
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

    // Set the UTC and system times
    // The query range is computed in UTC
    // Event times are converted to system time for user presentation
    val utcZone = ZoneId.of("UTC")
    val systemZone = ZoneId.systemDefault()
    // Local midnight of the requested date as an instant, so the window follows the device zone.
    val startDateTime: ZonedDateTime = date.atStartOfDay(systemZone).withZoneSameInstant(utcZone)
    val startMillis = startDateTime.toInstant().toEpochMilli()
    // Local midnight of the next date, so the window covers the local day even when it has 23 or 25 hours.
    val endMillis = date.plusDays(1).atStartOfDay(systemZone).toInstant().toEpochMilli()

    // Maps with the key-value pairs: packageName -> List<UsageEvents.Event>
    val eventsMap = mutableMapOf<String, MutableList<UsageEvents.Event>>()

    // Collects usage events into a list
    usageStatsManager.queryEvents(startMillis, endMillis).let { events ->
        while (events.hasNextEvent()) {
            // A fresh Event each iteration, since every one is kept in the map.
            val event = UsageEvents.Event()
            events.getNextEvent(event)
            eventsMap.getOrPut(event.packageName) { mutableListOf<UsageEvents.Event>() }.add(event)
        }
    }

    // Get the usage time for each app
    val appUsages = eventsMap.map { (packageName, events) ->
        // Initialize temp values to use for the calculation of the screen time
        var tempStart = 0L
        var tempEnd = 0L
        var timeDelta = 0L
        // Initialize the list for storing enter app-times
        val timestamps = mutableListOf<ZonedDateTime>()

        for (event in events) {
            when (event.eventType) {
                UsageEvents.Event.ACTIVITY_RESUMED -> {
                    tempStart = event.timeStamp
                    val zonedTs =
                        java.time.Instant.ofEpochMilli(event.timeStamp)
                            .atZone(utcZone)
                            .withZoneSameInstant(systemZone)
                    timestamps.add(zonedTs)
                }

                UsageEvents.Event.ACTIVITY_PAUSED -> {
                    tempEnd = event.timeStamp
                }
            }

            // A pause with no earlier resume counts from the window start, covering a session
            // begun before midnight.
            if (tempStart == 0L && tempEnd != 0L) {
                tempStart = startMillis
            }

            // A resume/pause pair closes a session, and resetting both lets the next pair start
            // clean. A resume with no pause is never counted.
            if (tempStart != 0L && tempEnd != 0L) {
                timeDelta += tempEnd - tempStart
                tempStart = 0L; tempEnd = 0L
            }
        }

        AppUsage(packageName = packageName, screenTimeMillis = timeDelta)
    }

    // List of packages that belong to apps displayed in the home screen
    val homeScreenPackages = context.packageManager.queryIntentActivities(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0
    ).map { it.activityInfo.packageName }.toSet()

    // Filter out home screen apps and apps with excessive usage
    val filteredApps = appUsages.filterNot { appUsage ->
        // Remove home screen apps
        appUsage.packageName in homeScreenPackages ||
                // Remove unlikely/excessively long usage times
                appUsage.screenTimeMillis > 12 * 60 * 60 * 1000 ||
                appUsage.screenTimeMillis < 0
    }

    // Finally sort
    filteredApps.sortedWith(ScreenTimeComparator())
}
