/*
 * Runs the view model's restorePurchases on an IO coroutine in viewModelScope, so it survives
 * configuration changes.
 */
package com.talvarex.dev.somethingwidgets.ui.billing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun PremiumActivity.refreshPremium() {
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.restorePurchases()
    }
}
