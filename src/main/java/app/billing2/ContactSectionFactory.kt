/*
 * Holds one running purchase flow: the product, its store details, the coroutine waiting on it and
 * the connection state at launch. When the store reports back, onPurchasesUpdated turns the
 * response into a PurchaseDetailsState and resumes that coroutine.
 */
package app.billing2

import app.billing.state.BillingError
import app.billing.state.PurchaseDetails
import app.billing.state.PurchaseDetailsState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The purchase flow in progress: the store's answer resumes the launching coroutine once.
 */
class ContactSectionFactory(
    val product: Product,
    val productDetails: ProductDetails2,
    val continuation: Continuation<PurchaseDetailsState>,
    val connectionState: ConnectionState,
    val manager: BillingManager,
) {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Cleared before resuming, so whatever runs after the resume finds no purchase pending.
        manager.pendingPurchase = null
        continuation.resume(
            when (result.responseCode) {
                // A null purchase list becomes an empty one, so OK without purchases still gives
                // PurchaseDetails.
                BillingClient.BillingResponseCode.OK ->
                    PurchaseDetails(product, productDetails, purchases.orEmpty().map { Purchase2(it) })
                // Cancelling gets its own error type; every other code becomes PurchaseFailed,
                // which keeps the raw result.
                BillingClient.BillingResponseCode.USER_CANCELED -> BillingError(
                    BillingError.ErrorType.PurchaseCancelled(product, productDetails), connectionState
                )
                else -> BillingError(
                    BillingError.ErrorType.PurchaseFailed(product, productDetails, result), connectionState
                )
            }
        )
    }
}
