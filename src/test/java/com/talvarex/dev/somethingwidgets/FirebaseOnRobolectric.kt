package com.talvarex.dev.somethingwidgets

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric does not start the manifest's FirebaseInitProvider before Application.onCreate
 * (robolectric#8461), so this does its initializeApp on first use, as the provider would.
 */
@Implements(FirebaseCrashlytics::class)
class FirebaseOnRobolectric {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics {
            val app = RuntimeEnvironment.getApplication()
            if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
            return FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
        }
    }
}
