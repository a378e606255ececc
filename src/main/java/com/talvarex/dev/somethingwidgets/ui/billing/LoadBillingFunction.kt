/*
 * Marks the session as loading, then starts the billing flow for this activity on an IO coroutine
 * in the view model's scope.
 */
package com.talvarex.dev.somethingwidgets.ui.billing

import androidx.lifecycle.viewModelScope
import app.billing.SessionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun PremiumActivity.loadBilling() {
    viewModel.sessionState.value = SessionState.Loading
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.launchBillingFlow(this@loadBilling)
    }
}
