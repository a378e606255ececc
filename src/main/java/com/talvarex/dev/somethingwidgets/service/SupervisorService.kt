/*
 * Keeps a sticky foreground service running: onCreate registers five broadcast receivers and
 * starts minute refresh loops for the screen-time and counter widgets, and each onStartCommand
 * re-enters the foreground before dispatching on the action to stop, toggle the compass or start
 * the clock loop once. All work runs in lifecycleScope and so ends with the service, while
 * onDestroy unregisters the same receivers. A compass session waits for the startup compass redraw
 * before it draws.
 */
package com.talvarex.dev.somethingwidgets.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.ServiceInfo
import android.net.wifi.WifiManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.photos.BatteryReceiverFactory
import app.photos.BluetoothIntentFilterFactory
import app.photos.BluetoothReceiverFactory
import app.screentime.ScreentimeWidgets
import app.sensor.HeadingSensor
import app.widgets.compass.CompassWidgets
import app.widgets.compass.CompassState
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.receivers.WiFiStateReceiver
import com.talvarex.dev.somethingwidgets.widgets.compass.basic.CompassBasicWidget
import com.talvarex.dev.somethingwidgets.widgets.compass.minimal.CompassMinimalWidget
import counter.widget.support.CounterWidgets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import receivers.intents.AccessPointReceiverFactory
import receivers.intents.BatteryChangedFilterFactory
import receivers.intents.ClockUpdateCoroutine
import receivers.intents.CompassStartCoroutine
import receivers.intents.CompassStopCoroutine
import receivers.intents.RingerModeFilterFactory
import receivers.intents.ServiceStartCoroutine
import receivers.intents.SoundModeReceiverFactory

/**
 * Foreground service that keeps the widgets current: it listens to the sound mode, battery,
 * hotspot, Wi-Fi and Bluetooth broadcasts, ticks the clock widgets each minute, schedules the
 * periodic worker and runs the compass sessions started from the compass widgets.
 */
class SupervisorService : LifecycleService() {

    /**
     * Only STOP is matched by name; START, like any other or missing action, starts the clock.
     */
    enum class Action { START, STOP }

    /**
     * Rechecked on each read; infix and binds tighter than !=, so the mask is applied before the
     * comparison.
     */
    val debugLogging: Boolean
        get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * Each receiver is built on first access, which is its registration in onCreate; a factory
     * result that is not a BroadcastReceiver throws ClassCastException there.
     */
    private val soundModeReceiver by lazy { SoundModeReceiverFactory().invoke() as BroadcastReceiver }
    private val batteryReceiver by lazy { BatteryReceiverFactory(1).invoke() as BroadcastReceiver }
    private val accessPointReceiver by lazy { AccessPointReceiverFactory().invoke() as BroadcastReceiver }
    private val wifiReceiver by lazy { WiFiStateReceiver() }
    private val bluetoothReceiver by lazy { BluetoothReceiverFactory(1).invoke() as BroadcastReceiver }
    /**
     * Created by the first compass toggle or stop, or by the stop in onDestroy if no session ever
     * ran.
     */
    private val headingSensor by lazy { HeadingSensor(this) }

    private var clockJob: Job? = null
    /**
     * The running compass session; cleared as soon as a stop begins.
     */
    private var compassJob: Job? = null
    /**
     * The startup compass redraw; sessions join it first so it cannot overwrite the started state.
     */
    private var compassReset: Job? = null

    override fun onCreate() {
        super.onCreate()
        // onDestroy unregisters these same five receivers, and unregisterReceiver throws for one
        // that was never registered, so both lists must change together.
        register(soundModeReceiver, RingerModeFilterFactory().invoke() as IntentFilter)
        register(batteryReceiver, BatteryChangedFilterFactory().invoke() as IntentFilter)
        register(accessPointReceiver, IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"))
        register(wifiReceiver, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
        register(bluetoothReceiver, BluetoothIntentFilterFactory(1).invoke() as IntentFilter)
        lifecycleScope.launch { ServiceStartCoroutine(this@SupervisorService).run() }
        // No compass session survives a restart, so the compass widgets go back to "tap to start".
        compassReset = lifecycleScope.launch(Dispatchers.Default) {
            if (CompassWidgets.isAnyWidgetEnabled(applicationContext)) CompassWidgets.updateAll(applicationContext)
        }
        // Today's use keeps growing: the screen-time widgets are refreshed each minute while any is placed.
        lifecycleScope.launch(Dispatchers.Default) {
            // The check runs before each pass, so the first refresh is immediate and the loop ends
            // once the last widget is removed, until the next onCreate; passes are 60 000 ms
            // apart, not aligned to the clock minute.
            while (ScreentimeWidgets.isAnyWidgetEnabled(applicationContext)) {
                ScreentimeWidgets.updateAll(applicationContext)
                delay(60_000)
            }
        }
        // The counters count down to the minute on their last day and move on each midnight.
        lifecycleScope.launch(Dispatchers.Default) {
            while (CounterWidgets.isAnyWidgetEnabled(applicationContext)) {
                CounterWidgets.updateAll(applicationContext)
                delay(60_000)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Runs before the action is handled, so every command, STOP included, first makes the
        // service foreground.
        startInForeground()
        // A null intent, as delivered when the system restarts a sticky service, falls to the
        // clock branch.
        when (intent?.action) {
            Action.STOP.name -> stopSelf()
            compassAction -> toggleCompass()
            else -> if (clockJob?.isActive != true) {
                clockJob = lifecycleScope.launch(Dispatchers.Default) {
                    ClockUpdateCoroutine(this@SupervisorService).run(this)
                }
            }
        }
        return START_STICKY
    }

    private fun toggleCompass() {
        if (compassJob?.isActive == true) {
            stopCompassUpdates()
            return
        }
        headingSensor.start()
        compassJob = lifecycleScope.launch(Dispatchers.Default) {
            // Returns at once when the reset has already finished.
            compassReset?.join()
            // A child of the session, so cancelling the session also cancels this start work.
            launch { CompassStartCoroutine(this, this@SupervisorService).run() }
            // Collection runs until the session is cancelled; each azimuth value redraws both
            // compass widget kinds.
            headingSensor.azimuth.collect { rotation ->
                val state = CompassState(isStarted = true, rotation = rotation)
                CompassBasicWidget.updateAllWithColor(applicationContext, state)
                CompassMinimalWidget.updateWidgetsTheme(applicationContext, state)
            }
        }
    }

    fun stopCompassUpdates() {
        headingSensor.stop()
        val session = compassJob
        // Cleared before the cancel, so a toggle arriving meanwhile starts a fresh session instead
        // of stopping again.
        compassJob = null
        lifecycleScope.launch(Dispatchers.Default) {
            // Waiting for the session to finish lets its own updates complete before the stop
            // state is drawn.
            session?.cancelAndJoin()
            CompassStopCoroutine(this@SupervisorService).run()
        }
    }

    override fun onDestroy() {
        // lifecycleScope jobs end with the lifecycle; only the receivers and the sensor need
        // explicit release.
        listOf(soundModeReceiver, batteryReceiver, accessPointReceiver, wifiReceiver, bluetoothReceiver)
            .forEach { unregisterReceiver(it) }
        headingSensor.stop()
        super.onDestroy()
    }

    private fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out; ContextCompat applies the flag
        // across API levels.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Creating a channel with an id that already exists does not add a second channel, so this may
     * run on every command.
     */
    private fun startInForeground() {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN)
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentTitle(getString(R.string.service_updating_in_background))
            .setOngoing(true)
            .build()
        ServiceCompat.startForeground(
            this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        )
    }

    companion object {
        /**
         * Compass widgets must send this exact action to reach toggleCompass.
         */
        const val compassAction = "TOGGLE_COMPASS"
        private const val CHANNEL_ID = "supervisor-service-channel"
        /**
         * startForeground rejects a notification id of 0.
         */
        private const val NOTIFICATION_ID = 1
    }
}
