/*
 * Keeps the user's premium status for the UI in three flows. init starts loading the premium
 * product's details into products, restorePurchases asks KBillingService whether premium is owned,
 * and launchBillingFlow runs the purchase. Both suspend methods first set sessionState to Loading,
 * then end on Done or Idle depending on isPremium.
 */
package app.billing

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.billing.state.ProductDetailsList
import app.billing.state.PurchaseOutcome
import app.billing2.KotBilling
import app.billing2.ProductWithDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Premium state of the user, from the store's purchases: Loading while the store is asked, then
 * Done when premium is owned and Idle when it is not.
 */
class PremiumViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    val isPremium = MutableStateFlow(false)
    val sessionState = MutableStateFlow<SessionState>(SessionState.Loading)
    val products = MutableStateFlow<List<ProductWithDetails>>(emptyList())

    init {
        KotBilling.init(application)
        // A BillingError from the query fails the cast, so products stays an empty list.
        viewModelScope.launch(Dispatchers.IO) {
            (KotBilling.queryProductDetails(listOf(HeaderLambdaFactory.premiumProduct)) as? ProductDetailsList)
                ?.let { products.value = it.details }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Runs only when this view model has been added as an observer of a lifecycle.
        viewModelScope.launch(Dispatchers.IO) { restorePurchases() }
    }

    suspend fun restorePurchases() {
        sessionState.value = SessionState.Loading
        isPremium.value = KBillingService.hasPremium()
        sessionState.value = if (isPremium.value) SessionState.Done else SessionState.Idle
    }

    suspend fun launchBillingFlow(activity: Activity) {
        sessionState.value = SessionState.Loading
        // activity must be an AppCompatActivity or the cast throws. Any result other than
        // PurchaseOutcome leaves isPremium as it was, so a user who already owns premium stays
        // Done.
        if (KBillingService.purchasePremium(activity as AppCompatActivity) is PurchaseOutcome) isPremium.value = true
        sessionState.value = if (isPremium.value) SessionState.Done else SessionState.Idle
    }
}
