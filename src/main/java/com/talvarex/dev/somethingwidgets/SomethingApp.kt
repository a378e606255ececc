/*
 * Application class that Hilt injects at startup. It gives WorkManager a configuration that builds
 * workers through the injected Hilt factory. On creation it installs a logcat logger that only
 * runs on debuggable builds, and it turns crash reporting on or off from a stored preference.
 */
package com.talvarex.dev.somethingwidgets

import app.widget.AppPreferences
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.talvarex.dev.locationsearchv2.di.DataProviderType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import logcat.AndroidLogcatLogger
import logcat.LogPriority

@HiltAndroidApp
class SomethingApp : Hilt_SomethingApp(), Configuration.Provider {

    companion object {
        var defaultDataProviderType = DataProviderType.PositionStack
    }
    @Inject
    lateinit var prefsStore: AppPreferences
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        AndroidLogcatLogger.installOnDebuggableApp(this, minPriority = LogPriority.DEBUG)
        // The preference is read after super.onCreate(), once Hilt has filled the injected fields;
        // a missing key defaults to collection enabled.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(
            prefsStore.prefs.getBoolean("crashlytics-enabled", true)
        )
    }
}
