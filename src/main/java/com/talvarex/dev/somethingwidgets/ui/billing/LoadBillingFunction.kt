package com.talvarex.dev.somethingwidgets.ui.billing

import androidx.lifecycle.viewModelScope
import app.billing.BillingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun PremiumActivity.loadBilling() {
    val viewModel = premiumViewModel
    // Set on the caller's thread before the coroutine starts, so Loading is visible before the
    // billing flow begins.
    viewModel.billingState.value = BillingState.Loading
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.launchBillingFlow(this@loadBilling)
    }
}
