package app.billing2

import android.app.Activity
import android.content.Context
import app.billing.state.BillingError
import app.billing.state.ProductDetailsList
import app.billing.state.ProductDetailsState
import app.billing.state.PurchaseQueryState
import app.billing.state.PurchaseState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Entry to the billing wrapper: each call connects first and reports a failed connection as a
 * BillingError. init must run before the first call.
 */
object KotBilling {
    const val TAG = "KotBilling"

    private var billing: BillingManager? = null
    private val manager get() = checkNotNull(billing) { "KotBilling.init was not called" }

    /**
     * Makes the client of the store's billing service. A stand-in for that service is put here
     * before the first init; setting it drops the manager built with the previous one.
     */
    var billingClientFactory: (Context, PurchasesUpdatedListener) -> BillingClient = { context, listener ->
        BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build()
    }
        set(value) {
            field = value
            billing = null
        }

    fun init(context: Context) {
        if (billing == null) billing = BillingManager(context)
    }

    private fun connectionFailed(state: ConnectionState) =
        BillingError(BillingError.ErrorType.ConnectionFailed, state)

    suspend fun queryPurchases(productType: ProductType): PurchaseQueryState {
        val state = manager.connect()
        return if (state == ConnectionState.Connected) manager.queryPurchases(productType, state)
        else connectionFailed(state)
    }

    suspend fun queryProductDetails(products: List<Product>): ProductDetailsState {
        val state = manager.connect()
        return if (state == ConnectionState.Connected) manager.queryProductDetails(products, state)
        else connectionFailed(state)
    }

    suspend fun launchPurchase(activity: Activity, product: Product): PurchaseState {
        val state = manager.connect()
        if (state != ConnectionState.Connected) return connectionFailed(state)
        return when (val details = manager.queryProductDetails(listOf(product), state)) {
            is BillingError -> details
            is ProductDetailsList -> details.details.firstOrNull()?.let {
                manager.launchPurchaseFlow(activity, product, it.details, null, state)
            } ?: BillingError(BillingError.ErrorType.ProductDetailsNotFound(product), state)
        }
    }
}
