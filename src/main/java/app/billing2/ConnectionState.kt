package app.billing2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

enum class ConnectionState { Connected, Failed }

/**
 * Publishes the setup result to the manager; a lost service clears the state so that the next
 * connect() starts a new connection.
 */
class ConnectionListener(private val manager: BillingManager) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        manager.connectionState.value =
            if (result.responseCode == BillingClient.BillingResponseCode.OK) ConnectionState.Connected
            else ConnectionState.Failed
    }

    override fun onBillingServiceDisconnected() {
        manager.connectionState.value = null
    }
}

internal fun Int.getResponseDescription(action: String, subject: Any?): String =
    "$action $subject: response code $this"
