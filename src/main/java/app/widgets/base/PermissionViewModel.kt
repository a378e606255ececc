/*
 * Keeps a set of permission and setting flags as state flows, all false until refreshed. Each time
 * an observed lifecycle resumes, onResume queries the system and writes fresh values, so a user
 * coming back from settings sees the current state. Queries run on the calling thread. Most
 * results are then posted through viewModelScope, while the notification flag is written directly.
 * The post-notifications-denied flag is not touched here and is set by a separate extension.
 */
package app.widgets.base

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.dialog.hasBluetoothConnectPermission
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog

@HiltViewModel
class PermissionViewModel @Inject constructor(
    private val notificationManager: NotificationManager,
    @param:ApplicationContext private val appContext: Context
) : ViewModel(), DefaultLifecycleObserver {

    val notificationsEnabled = MutableStateFlow(false)
    val postNotificationsDenied = MutableStateFlow(false)
    val batteryOptimizationIgnored = MutableStateFlow(false)
    val bluetoothConnectGranted = MutableStateFlow(false)
    val wifiStateGranted = MutableStateFlow(false)
    val notificationPolicyGranted = MutableStateFlow(false)



    /**
     * These refreshes happen only while this view model is registered as an observer of a
     * lifecycle.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        val pm = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        val ignoring = pm.isIgnoringBatteryOptimizations(appContext.packageName)
        // The value is read before launch, so the coroutine only publishes it.
        viewModelScope.launch { batteryOptimizationIgnored.value = ignoring }

        // If the check throws, the error is logged at ERROR under the tag Permissions and
        // notifications are treated as enabled.
        val enabled = try {
            notificationManager.areNotificationsEnabled()
        } catch (e: Exception) {
            val level = LogPriority.ERROR
            if (LogcatLogger.isInstalled) {
                // Only the installed loggers that accept this level and tag get the message
                val loggers = LogcatLogger.loggers.filter { it.isLoggable(level, "Permissions") }
                if (loggers.isNotEmpty()) {
                    val message = e.asLog()
                    for (logger in loggers) {
                        logger.log(level, "Permissions", message)
                    }
                }
            }
            true
        }
        // Set immediately rather than in a coroutine, so readers see it before onResume returns.
        notificationsEnabled.value = enabled

        val granted = appContext.hasBluetoothConnectPermission()

        viewModelScope.launch { bluetoothConnectGranted.value = granted }

        val isGranted = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_WIFI_STATE
        ) == PackageManager.PERMISSION_GRANTED

        viewModelScope.launch { wifiStateGranted.value = isGranted }

        val enabled1 = notificationManager.isNotificationPolicyAccessGranted
        viewModelScope.launch { notificationPolicyGranted.value = enabled1 }

    }
}
