/*
 * One-shot background job that loads weather for a single widget and stores it in that widget's
 * state. scheduleWorkOnceNow enqueues it with the widget id as input. doWork resolves a location
 * for that id and fetches weather. It saves the JSON result and the location name into the
 * widget's Glance preferences, then updates all widgets. getForegroundInfo supplies the
 * notification WorkManager uses when the expedited request runs as a foreground service.
 */
package com.talvarex.dev.somethingwidgets.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.location.LocationRepository
import app.location.LocationAction
import app.ui.main.DrawableResources
import app.ui.main.StringResIds
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.serialization.json.Json
import logcat.logcat
import weatherrefresh.WidgetRefresher

@HiltWorker
class WeatherFetchWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val weatherRepository: LocationAction,
    private val locationRepository: LocationRepository,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val widgetId = inputData.getInt("widget-id", 0)
        // 0 is the getInt default, so a missing id and an id of 0 both end the work as failed, as
        // does a widget with no location.
        if (widgetId == 0) return Result.failure()
        val location = locationRepository.findNearbyLocations(widgetId) ?: return Result.failure()
        val weather = weatherRepository(location)
        // A fetch that is not Success ends the work as successful, so WorkManager does not retry
        // it and the widget state stays as it was.
        if (weather !is app.widget.Result.Success<*>) return Result.success()
        val glanceId = GlanceAppWidgetManager(applicationContext).getGlanceIdBy(widgetId)
        // The result is cast to Weather and encoded as a JSON string so it can be stored under the
        // weatherData preference key.
        val weatherData = Json { ignoreUnknownKeys = true }.encodeToString(Weather.serializer(), weather.result as Weather)
        updateAppWidgetState(applicationContext, glanceId) { preferences ->
            preferences[PreferenceKeys.weatherData] = weatherData
            preferences[PreferenceKeys.weatherLocation] = location.niceName()
        }
        // Runs only after updateAppWidgetState has returned, so widgets that redraw see the new
        // weather data and location name.
        WidgetRefresher.updateAllWidgets(applicationContext)
        return Result.success()
    }


    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android 8.0 (API 26), so the channel is created
        // there alone; the builder below must use the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = applicationContext.getString(StringResIds.app_name)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channelId = "weather-initialise-channel"
            val mChannel = NotificationChannel(channelId, name, importance).apply {
                description = "weather initialise"
            }
            notificationManager.createNotificationChannel(mChannel)
        }

        val notification = NotificationCompat.Builder(
            applicationContext,
            "weather-initialise-channel"
        )
            .setContentTitle(applicationContext.getString(StringResIds.app_name))
            .setSmallIcon(DrawableResources.clear_day)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // From Android 10 (API 29) the data sync foreground service type is passed as well; both
        // branches use the same notification id.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                281225, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(281225, notification)
        }
    }


    companion object {
        fun scheduleWorkOnceNow(context: Context, widgetId: Int) {
            logcat { "\uD83C\uDFC3 runForrestRun($widgetId)" }
            val input = Data.Builder().putInt("widget-id", widgetId).build()
            val workRequest = OneTimeWorkRequestBuilder<WeatherFetchWorker>()
                .setInputData(input)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            // A plain enqueue, not unique work, so each call adds another request, even for the
            // same widget.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
