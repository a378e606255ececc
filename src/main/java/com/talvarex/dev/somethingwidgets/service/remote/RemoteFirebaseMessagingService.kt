/*
 * Handles Firebase Cloud Messaging callbacks. For each incoming message it logs the data map at
 * debug level. When the message carries a notification with a body, it builds a MainActivity
 * intent from the title, message and action extras and posts a notification. Token refreshes are
 * logged, then passed to the superclass. Every notification uses the same channel id and the fixed
 * id 2024.
 */
package com.talvarex.dev.somethingwidgets.service.remote

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import classnames.simpleClassName
import com.talvarex.dev.somethingwidgets.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logcat.LogPriority
import logcat.LogcatLogger
import app.ui.main.DrawableResources
import app.ui.main.StringResIds

class RemoteFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Hands the data payload to every logger that accepts debug output.
        val priority = LogPriority.DEBUG
        if (LogcatLogger.isInstalled) {
            val tag = this.simpleClassName()
            val loggers = LogcatLogger.loggers.filter { it.isLoggable(priority, tag) }
            // The payload string is built only when at least one logger accepts DEBUG for this
            // tag, so unlogged messages skip the formatting work.
            if (loggers.isNotEmpty()) {
                // Each entry becomes "[key] = [value]" and joinToString separates entries with ",
                // ". For example, {a=1, b=2} gives "[a] = [1], [b] = [2]", and an empty data map
                // gives an empty string.
                val dataMessage = remoteMessage.data.map { (key, value) ->
                    "[$key] = [$value]"
                }.joinToString()
                loggers.forEach { it.log(priority, tag, dataMessage) }
            }
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let { notification ->
            val dataPayload = remoteMessage.toIntent()

            // A notification without a body posts nothing, even if it has a title.
            notification.body?.let { body ->
                val intent = Intent(this, MainActivity::class.java)

                // The title is also kept for the content title, which falls back to the app name
                // when no title extra is present.
                val title = dataPayload.getStringExtra("title")?.also { title ->
                    intent.putExtra("title", title)
                }
                // Pipe characters become line breaks, so "Hi|there" reaches the activity as two
                // lines.
                dataPayload.getStringExtra("message")?.let { message ->
                    intent.putExtra(
                        "message",
                        message.split("|").joinToString(System.lineSeparator())
                    )
                }
                dataPayload.getStringExtra("action")?.let { action ->
                    intent.putExtra("action", action)
                }

                // If MainActivity is already on the back stack, the activities above it are
                // cleared instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // FLAG_IMMUTABLE is required from API 31, where a PendingIntent must state its
                // mutability; FLAG_UPDATE_CURRENT gives the fixed request code this message's extras.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    241124,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )

                // The builder and the channel created below share this id, so the notification is
                // posted to that channel.
                val channelId = getString(StringResIds.default_notification_channel_id)

                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(DrawableResources.ic_notifications)
                    .setContentTitle(
                        title ?: getString(StringResIds.app_name),
                    )
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setChannelId(channelId)
                    .setContentIntent(pendingIntent)

                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Notification channels exist only from API 26 (O); on older versions the
                // builder's channel id has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel =
                        NotificationChannel(channelId, "Remote notification", NotificationManager.IMPORTANCE_HIGH)
                    notificationManager.createNotificationChannel(channel)
                }
                // Because the id is fixed, each new notification replaces the one shown before
                // rather than adding another.
                notificationManager.notify(2024, notificationBuilder.build())
            }
        }
    }

    override fun onNewToken(token: String) {
        val priority = LogPriority.DEBUG
        if (LogcatLogger.isInstalled) {
            val tag = this.simpleClassName()
            val loggers = LogcatLogger.loggers.filter { it.isLoggable(priority, tag) }
            if (loggers.isNotEmpty()) {
                val message = "Refreshed token: $token"
                loggers.forEach { it.log(priority, tag, message) }
            }
        }
        // The token is handed on to the superclass only after it has been logged.
        super.onNewToken(token)
    }
}
