/*
 * Builds a suspend block that fetches remote config and stores the result in remoteConfig.value.
 */
package app.premium

import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity
import kotlinx.coroutines.CoroutineScope

fun PremiumActivity.fetchRemoteConfig(): suspend CoroutineScope.() -> Unit = {
    val config = remoteConfigManager.fetchConfig()
    remoteConfig.value = config
}
