/*
 * Wraps Firebase Remote Config as a RemoteConfigSource. At construction it applies defaults from
 * an XML resource and a four-hour minimum fetch interval. Neither call is awaited. fetchConfig
 * suspends until fetch-and-activate completes, and RemoteConfigFetchListener then resumes it with
 * the parsed values.
 */
package R


import android.content.Context


import app.ui.main.XmlResIds

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

import dagger.hilt.android.qualifiers.ActivityContext

import java.util.concurrent.TimeUnit
import javax.inject.Inject

import kotlin.coroutines.suspendCoroutine

class RemoteConfigRepository @Inject constructor(
    @ActivityContext val context: Context
) : RemoteConfigSource {
    val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    init {
        // Four hours (14400 seconds) between remote fetches.
        val settings = lazy { remoteConfigSettings { minimumFetchIntervalInSeconds = TimeUnit.HOURS.toSeconds(4) } }
        remoteConfig.setDefaultsAsync(XmlResIds.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(settings.value)
    }

    /**
     * The coroutine stays suspended until the Firebase task completes. The listener resumes it on
     * both success and failure, so it never stays hanging for a completed task.
     */
    override suspend fun fetchConfig(): RemoteConfigData = suspendCoroutine { continuation ->
        remoteConfig.fetchAndActivate().addOnCompleteListener(
            RemoteConfigFetchListener(this, continuation)
        )
    }
}
