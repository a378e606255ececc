/*
 * Periodic background job that refreshes stored locations, then weather, then redraws the widgets.
 * The companion schedules it as unique periodic work every 15 minutes, with the first run delayed
 * to the next quarter-hour mark. It schedules nothing when DailyRefreshWidgets says not to.
 */
package com.talvarex.dev.somethingwidgets.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.location.LocationRepository
import app.location.LocationAction
import app.sunrise.SunriseRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dailyupdate.refreshLocations
import dailyupdate.refreshWeather
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logcat.logcat
import weatherrefresh.DailyRefreshWidgets

@HiltWorker
class DailyMidnightWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val weatherRepository: LocationAction,
    private val locationRepository: LocationRepository,
    private val sunriseRepository: SunriseRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        logcat { "doWork(\uD83C\uDFC3)" }
        // Locations are refreshed in their own IO block, so the weather refresh below starts only
        // after this one has finished.
        withContext(Dispatchers.IO) {
            refreshLocations(applicationContext, this@DailyMidnightWorker)
        }
        withContext(Dispatchers.IO) {
            refreshWeather(applicationContext, this@DailyMidnightWorker)
        }
        delay(1000)
        DailyRefreshWidgets.refreshWidgets(applicationContext)
        return Result.success()
    }

    companion object {
        suspend fun scheduleDailyWork(context: Context) {
            if (!DailyRefreshWidgets.shouldScheduleWork(context)) {
                return
            }
            val currentDate = Calendar.getInstance()
            val currentMinute = currentDate.get(Calendar.MINUTE)
            val seconds = currentDate.get(Calendar.SECOND)
            val milis = currentDate.get(Calendar.MILLISECOND)

            // First run is aligned to the next quarter of an hour
            val nextQuarterHour = (15 * ceil(currentMinute.toDouble() / 15).toInt())

            // Milliseconds until that mark: at 10:07:30.250 ceil gives 15, so the delay is 8
            // minutes minus 30.25 s, or 449750 ms; at 10:50:00.000 it gives 60, so 600000 ms.
            var delayInMillis = (nextQuarterHour - currentMinute) * 60 * 1000L - seconds * 1000 - milis
            // On or just past a quarter mark the result is zero or negative, for example -20000 at
            // 10:15:20.000 or 0 at 10:00:00.000, so 15 minutes are added to aim at the following
            // mark.
            if (delayInMillis <= 0) {
                delayInMillis += (15 * 60 * 1000).toLong()
            }

            logcat { "Initial delay ---> ${TimeUnit.MILLISECONDS.toMinutes(delayInMillis)}" }

            val work = PeriodicWorkRequest.Builder(DailyMidnightWorker::class.java, 15, java.util.concurrent.TimeUnit.MINUTES)
                .setInitialDelay(delayInMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
                .build()

            // CANCEL_AND_REENQUEUE replaces any earlier request with this unique name, so each
            // call restarts the schedule from the new delay instead of adding a second one.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "HourlyWork",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                work
            )
        }
    }
}
