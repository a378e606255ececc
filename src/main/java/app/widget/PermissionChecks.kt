/*
 * Checks two accesses the user grants in system settings: usage stats, through AppOps for this
 * app's uid, and notification listening, through a secure setting.
 */
package app.widget

import android.app.AppOpsManager
import android.content.Context
import android.provider.Settings

fun hasUsageStatsAccess(context: Context): Boolean {
  val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
  val mode = appOps.checkOpNoThrow(
    AppOpsManager.OPSTR_GET_USAGE_STATS,
    android.os.Process.myUid(),
    context.packageName
  )
  return mode == AppOpsManager.MODE_ALLOWED
}

fun isNotificationListenerEnabled(context: Context): Boolean {
  val pkgName = context.packageName
  val flat = Settings.Secure.getString(
    context.contentResolver,
    "enabled_notification_listeners"
  )
  if (flat != null) {
    // The setting holds enabled listener component names in one string. A substring match on this
    // package's name counts as enabled, and a missing setting counts as disabled.
    return flat.contains(pkgName!!)
  }
  return false
}
