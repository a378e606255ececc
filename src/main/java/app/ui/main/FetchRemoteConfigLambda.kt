/*
 * Coroutine body that fetches configuration through the activity's remoteConfigManager and writes
 * the result into selectedFilter for observers.
 */
package app.ui.main

import com.talvarex.dev.somethingwidgets.MainActivity
import kotlinx.coroutines.CoroutineScope

class FetchRemoteConfigLambda(
    private val activity: MainActivity,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val remoteConfig = activity.remoteConfigManager.fetchConfig()
        activity.selectedFilter.value = remoteConfig
    }
}
