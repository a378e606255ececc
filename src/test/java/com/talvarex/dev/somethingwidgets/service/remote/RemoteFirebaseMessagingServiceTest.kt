/*
 * Feeds the messaging service two messages in turn. After each one, the test fires the content
 * intent of the notification posted under id 2024 and checks the activity it opens. The extras
 * must belong to the message just received, even though the previous notification is still shown.
 * The test also checks that "|" in the message text arrives as a line separator.
 */
package com.talvarex.dev.somethingwidgets.service.remote

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.talvarex.dev.somethingwidgets.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteFirebaseMessagingServiceTest {

    @Test
    fun eachMessagesNotificationOpensMainActivityWithItsOwnDialogExtras() {
        // setupService creates the service, as a real delivery would before onMessageReceived.
        val service = Robolectric.setupService(RemoteFirebaseMessagingService::class.java)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The second message comes while the first one's notification is still shown.
        listOf("Update" to "update", "Sale" to "view_premium").forEach { (title, action) ->
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("gcm.n.e", "1")
                putString("gcm.n.body", "New widgets")
                putString("title", title)
                // The "|" here is expected back as System.lineSeparator() in the message extra.
                putString("message", "line 1|$title")
                putString("action", action)
            }))
            // Sending the pending intent makes Robolectric record the activity start that it would
            // trigger.
            shadowOf(manager).getNotification(2024).contentIntent.send()
            // This consumes the recorded start, so the next loop round reads only its own
            // activity.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(title, intent.getStringExtra("title"))
            assertEquals("line 1${System.lineSeparator()}$title", intent.getStringExtra("message"))
            assertEquals(action, intent.getStringExtra("action"))
        }
    }
}
