/*
 * Helpers that check alarm and Bluetooth permissions, open the battery-optimisation exemption
 * screen and show the two permission dialogs. The checks branch on API level 31 (S), where
 * exact-alarm and Bluetooth connect access changed. Each dialog hands its positive button to a
 * listener class, and its cancel button only dismisses.
 */
package app.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.talvarex.dev.somethingwidgets.R
import permissions.RationaleRequest

/**
 * Before Android 12 exact alarms need no special grant, so this reports true; from Android 12 on
 * it asks AlarmManager.
 */
internal fun Context.canScheduleExactAlarm(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.canScheduleExactAlarms()
    } else {
        true
    }
}

/**
 * Checks BLUETOOTH_CONNECT on API 31 and above and the older BLUETOOTH permission below it, so
 * callers need not branch on version.
 */
internal fun Context.hasBluetoothConnectPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH
        ) == PackageManager.PERMISSION_GRANTED
    }
}

@SuppressLint("BatteryLife")
internal fun requestIgnoreBatteryOptimization(context: Context) {
    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
        data = Uri.parse("package:${context.packageName}")
    }

    // Some devices have no activity for this action, and starting it unresolved would throw
    // ActivityNotFoundException, so a toast is shown instead.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(
            context,
            context.getString(R.string.battery_optimization_settings_not_available_on_this_device),
            Toast.LENGTH_SHORT,
        ).show()
    }
}

/**
 * id is a string resource explaining which permission is missing; the positive button gets an
 * AppSettingsClickListener built on this context.
 */
internal fun Context.showPermissionDialog(@StringRes id: Int) {
    val message = getString(id)
    AlertDialog.Builder(this)
        .setTitle(R.string.permissions_required)
        .setMessage(message)
        .setPositiveButton(R.string.action_settings, AppSettingsClickListener(this))
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/**
 * The message is always the generic rationale text; request is passed to the DismissClickListener
 * on the positive button.
 */
internal fun Context.showRationaleDialog(request: RationaleRequest) {
    val message = getString(R.string.rationale_permissions)
    AlertDialog.Builder(this)
        .setTitle(R.string.permissions_required)
        .setMessage(message)
        .setPositiveButton(R.string.request_again, DismissClickListener(request))
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
