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
    fun messagePostsNotificationThatOpensMainActivityWithTheDialogExtras() {
        val service = Robolectric.setupService(RemoteFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "New widgets")
            putString("title", "Update")
            putString("message", "line 1|line 2")
            putString("action", "update")
        }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = shadowOf(shadowOf(manager).getNotification(2024).contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("Update", intent.getStringExtra("title"))
        assertEquals("line 1${System.lineSeparator()}line 2", intent.getStringExtra("message"))
        assertEquals("update", intent.getStringExtra("action"))
    }
}
