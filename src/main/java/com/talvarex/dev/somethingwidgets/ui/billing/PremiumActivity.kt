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
import app.premium.FetchConfigContinuation
import app.premium.ObserveDataContinuation
import app.premium.PremiumContentLambda
import app.premium.RestoreContinuation
import app.widget.StatusBarExtensions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class PremiumActivity : Hilt_PremiumActivity() {

    val premiumViewModel: PremiumViewModel by viewModels()
    val premiumState = mutableStateOf(RemoteConfigData(0))

    @Inject
    lateinit var billingManager: RemoteConfigSource

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        StatusBarExtensions.applyStatusBarStyle(this)

        setContent {
            PremiumContentLambda(activity = this)
        }

        // Runs on the IO dispatcher, and lifecycleScope cancels it when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            FetchConfigContinuation(this@PremiumActivity)
        }

        // addObserver requires a LifecycleObserver, so the view model receives this activity's
        // lifecycle events from here on.
        lifecycle.addObserver(premiumViewModel)

        // This and the next launch use the main dispatcher and are independent, so neither waits
        // for the config fetch.
        lifecycleScope.launch {
            ObserveDataContinuation(this@PremiumActivity)
        }

        lifecycleScope.launch {
            RestoreContinuation(this@PremiumActivity)
        }
    }

}
