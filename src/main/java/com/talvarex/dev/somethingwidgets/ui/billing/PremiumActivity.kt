/*
 * Shows the premium screen and wires it to PremiumViewModel. The first entry of viewModel.products
 * gives the status text and remoteConfig gives the screen state. The purchase button calls
 * loadBilling and the restore button calls refreshPremium. onCreate then starts the blocks
 * returned by fetchRemoteConfig, observeData and restorePurchases on lifecycleScope, and registers
 * the view model as a lifecycle observer.
 */
package com.talvarex.dev.somethingwidgets.ui.billing

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.billing.PremiumViewModel
import R.RemoteConfigData
import R.RemoteConfigSource
import androidx.compose.runtime.collectAsState
import app.premium.PremiumScreen
import app.premium.fetchRemoteConfig
import app.premium.observeData
import app.premium.restorePurchases
import app.widget.applyStatusBarStyle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class PremiumActivity : Hilt_PremiumActivity() {

    val viewModel: PremiumViewModel by viewModels()
    /**
     * Compose state read inside setContent, so assigning a new RemoteConfigData to its value
     * recomposes PremiumScreen.
     */
    val remoteConfig = mutableStateOf(RemoteConfigData())

    /**
     * Hilt fills this during super.onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var remoteConfigManager: RemoteConfigSource

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        applyStatusBarStyle()

        setContent {
            // The first product's price is the status text; no product yet shows none.
            val product = viewModel.products.collectAsState().value.firstOrNull()
            PremiumScreen(
                statusText = product?.details?.text ?: "",
                state = remoteConfig.value,
                onPurchase = { loadBilling() },
                onRestore = { refreshPremium() },
            )
        }

        // Only this launch uses the IO dispatcher; the other two use lifecycleScope's main
        // dispatcher, and all three are cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = fetchRemoteConfig())

        // The observer is first brought up to the current lifecycle state and then receives each
        // later event.
        lifecycle.addObserver(viewModel)

        lifecycleScope.launch(block = observeData())

        lifecycleScope.launch(block = restorePurchases())
    }

}
