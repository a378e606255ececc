/*
 * Reports whether Do Not Disturb is on, meaning the interruption filter is anything other than
 * ALL. Without notification-policy access it logs an error and returns false.
 */
package app.widget

import android.app.NotificationManager
import android.content.Context
import logcat.LogPriority
import logcat.logcat

fun isDndActive(context: Context): Boolean {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    
    if (!notificationManager.isNotificationPolicyAccessGranted) {
        logcat("isDeviceDndEnabled", LogPriority.ERROR) { "Permission not granted to access DND settings" }
        return false
    }
    
    return notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
}
