package R


import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import app.ui.main.XmlResIds

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

import dagger.hilt.android.qualifiers.ActivityContext

import javax.inject.Inject

import kotlin.coroutines.suspendCoroutine

class RemoteConfigRepository @Inject constructor(
    @ActivityContext val context: Context
) : RemoteConfigSource {
    val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    init {
        // SwitchLambda(0) sets the four-hour minimum fetch interval.
        val settings = lazy { remoteConfigSettings { SwitchLambda(0)(this) } }
        // The XML defaults answer reads until a fetch activates remote values.
        remoteConfig.setDefaultsAsync(XmlResIds.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(settings.value)
    }

    override suspend fun fetchConfig(): RemoteConfigData = suspendCoroutine { continuation ->
        remoteConfig.fetchAndActivate().addOnCompleteListener(
            context as AppCompatActivity,
            RemoteConfigFetchListener(this, continuation)
        )
    }
}
