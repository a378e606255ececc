/*
 * Turns a completed Firebase fetch task into RemoteConfigData and resumes the coroutine suspended
 * in fetchConfig. On success it logs at DEBUG, reads two keys from the repository's remote config,
 * publishes the provider to SomethingApp, then resumes. On failure it logs at ERROR and resumes
 * with defaults.
 */
package R

import logcat.LogPriority
import logcat.LogcatLogger
import classnames.simpleClassName

import com.talvarex.dev.locationsearchv2.di.DataProviderType
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RemoteConfigFetchListener<TResult>(
    val repository: RemoteConfigRepository,
    val continuation: Continuation<RemoteConfigData>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        val remoteConfig = repository.remoteConfig
        if (task.isSuccessful) {
            val priority = LogPriority.DEBUG
            // Logging happens only when a logcat logger is installed, and only through loggers
            // that accept this priority under the repository's class-name tag.
            if (LogcatLogger.isInstalled) {
                val tag = repository.simpleClassName()
                val loggers = LogcatLogger.loggers.filter { it.isLoggable(priority, tag) }
                if (loggers.isNotEmpty()) {
                    for (logger in loggers) {
                        logger.log(priority, tag, "Fetch success")
                    }
                }
            }
            val isWinterSaleActive = remoteConfig.getBoolean("is_winter_sale_active") as Boolean
            val providerName = remoteConfig.getString("location_search_provider")
            val data = RemoteConfigData(
                isWinterSaleActive,
                if (providerName.lowercase() == "location_iq") DataProviderType.LocationIq else DataProviderType.PositionStack
            )
            // The location search reads the fetched provider from SomethingApp.
            SomethingApp.defaultDataProviderType = data.locationSearchProvider
            // The global provider is set before resuming, so code that runs after fetchConfig
            // returns already sees it.
            continuation.resume(data)
        } else {
            val priority = LogPriority.ERROR
            if (LogcatLogger.isInstalled) {
                val tag = repository.simpleClassName()
                val loggers = LogcatLogger.loggers.filter { it.isLoggable(priority, tag) }
                if (loggers.isNotEmpty()) {
                    for (logger in loggers) {
                        logger.log(priority, tag, "Fetch failed")
                    }
                }
            }
            // A failed fetch still resumes, with default values, so fetchConfig returns instead of
            // throwing and the global provider is left unchanged.
            continuation.resume(RemoteConfigData())
        }
    }
}
