/*
 * Wraps a BillingClient in suspend functions that connect, look up product details, list owned
 * purchases, and run a purchase through to acknowledgement or consumption. Each operation returns
 * a state object: either a success type or a BillingError that carries the ConnectionState it was
 * given. connect() is meant to come first, since the other methods take the ConnectionState it
 * returns. A purchase runs in steps: launchPurchaseFlow stores a pending object in
 * pendingPurchase, and the client's update callback forwards results to it. Each returned purchase
 * is then acknowledged or consumed, depending on the product.
 */
package app.billing2

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import app.billing.state.AcknowledgeResult
import app.billing.state.AcknowledgeState
import app.billing.state.BillingError
import app.billing.state.ConsumedPurchase
import app.billing.state.ConsumeState
import app.billing.state.ProductDetailsList
import app.billing.state.ProductDetailsState
import app.billing.state.PurchaseDetails
import app.billing.state.PurchaseDetailsState
import app.billing.state.PurchaseOutcome
import app.billing.state.PurchaseQuery
import app.billing.state.PurchaseQueryState
import app.billing.state.PurchaseState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BillingManager(context: Context) {

    /**
     * Starts as null, meaning "not known yet"; connect() treats any non-null value as final and
     * returns it without reconnecting.
     */
    val connectionState = MutableStateFlow<ConnectionState?>(null)
    /**
     * Target of every purchase update from the client; while it is null, the updates reach
     * nothing.
     */
    var pendingPurchase: ContactSectionFactory? = null

    /**
     * Built from the application context so the client does not keep the caller's Context, which
     * may be an Activity, alive.
     */
    val billingClient: BillingClient = KotBilling.billingClientFactory(context.applicationContext) { result, purchases ->
        pendingPurchase?.onPurchasesUpdated(result, purchases)
    }

    /**
     * Returns the known connection state, or starts a BillingClient connection and waits
     * until a state has been set.
     */
    internal suspend fun connect(): ConnectionState {

        // On a StateFlow, first() returns the current value at once, so this only skips the
        // connection step when a state was already recorded.
        connectionState.first()?.let {
            return it
        }

        if (billingClient.isReady) {
            connectionState.value = ConnectionState.Connected
        } else {
            // This branch does not set connectionState itself, so the wait below lasts until
            // something else writes a non-null value.
            billingClient.startConnection(ConnectionListener(this))
        }

        // Suspends until any non-null state is written; the !! cannot fail because of the filter.
        return connectionState
            .first { it != null }!!
    }

    internal suspend fun launchPurchaseFlow(
        activity: Activity,
        product: Product,
        productDetails: ProductDetails2,
        offerToken: String?,
        connectionState: ConnectionState
    ): PurchaseState {

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails.details)

        // A null offerToken leaves the offer unset, which is the case for products without offers.
        if (offerToken != null) {
            productDetailsParams.setOfferToken(offerToken)
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams.build()))
            .build()

        // The continuation goes into the pending object, and this block resumes it only when the
        // launch fails. On OK the coroutine stays suspended until the continuation is resumed from
        // outside this block.
        val purchaseDetails = suspendCoroutine<PurchaseDetailsState> { continuation ->
            val pendingPurchase = ContactSectionFactory(
                product, productDetails, continuation,
                connectionState, this@BillingManager
            )
            // Set before launchBillingFlow so any update the launch triggers finds a receiver.
            this@BillingManager.pendingPurchase = pendingPurchase
            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            val responseCode = billingResult.responseCode

            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    Log.i(KotBilling.TAG, "launchPurchaseFlow(): ${responseCode.getResponseDescription("purchase", productDetails.productId)}")
                }
                else -> {
                    // Cleared on failure so a later update is not sent to a purchase that has
                    // already ended with an error.
                    this@BillingManager.pendingPurchase = null
                    val result = BillingError(
                        errorType = BillingError.ErrorType.PurchaseFailed(
                            product, productDetails, billingResult
                        ),
                        connectionState
                    )
                    Log.e(KotBilling.TAG, "launchPurchaseFlow(): ${result.debugMessage}")
                    continuation.resume(result)
                }
            }
        }

        return when (purchaseDetails) {
            is PurchaseDetails -> {

                val purchase = purchaseDetails.purchaseDetails

                // Non-consumables are acknowledged; consumables go to the else branch and are
                // consumed.
                if(!product.consumable) {
                    // map runs every acknowledgement even after one fails, so all results are
                    // collected for the error.
                    val results = purchase.map { singlePurchase ->
                        acknowledgePurchase(product, singlePurchase, connectionState)
                    }

                    val successfulAcknowledgements = results.count {
                        it is AcknowledgeResult
                    }

                    // Success requires every result to be an AcknowledgeResult, and
                    // AlreadyAcknowledged counts too. With 3 purchases and 1 failure, 2 != 3 gives
                    // AcknowledgesFailed; an empty list gives 0 == 0 and counts as success.
                    if (successfulAcknowledgements == results.size) {
                        PurchaseOutcome(purchaseDetails)
                    } else {
                        val result = BillingError(
                            errorType = BillingError.ErrorType.AcknowledgesFailed(
                                product, productDetails, results
                            ),
                            connectionState = connectionState
                        )
                        Log.e(KotBilling.TAG, "launchPurchaseFlow(): ${result.debugMessage}")
                        result
                    }
                } else {
                    // Every purchase in the update is consumed, whatever its state.
                    val results = purchase.map { singlePurchase ->
                        consumePurchase(product, singlePurchase, connectionState)
                    }

                    val successfulConsumptions = results.count {
                        it is ConsumedPurchase
                    }

                    // Success requires exactly one successful consumption. Two consumed purchases
                    // (2) or an empty list (0) both produce ConsumesFailed.
                    if (successfulConsumptions == 1) {
                        PurchaseOutcome(purchaseDetails)
                    } else {
                        val result = BillingError(
                            errorType = BillingError.ErrorType.ConsumesFailed(
                                product, productDetails, results
                            ),
                            connectionState = connectionState
                        )
                        Log.e(KotBilling.TAG, "launchPurchaseFlow(): ${result.debugMessage}")
                        result
                    }
                }
            }
            is BillingError -> {
                // A launch failure, or an error sent through the continuation, is returned
                // unchanged.
                purchaseDetails
            }
        }
    }

    /**
     * Gives one of three results: acknowledged now, already acknowledged (no call made), or an
     * error. The error comes from a failed call or from a purchase that is not PURCHASED.
     */
    internal suspend fun acknowledgePurchase(
        product: Product,
        purchase: Purchase2,
        connectionState: ConnectionState
    ): AcknowledgeState {
        // Only PURCHASED purchases are acknowledged; any other state fails without calling the
        // client.
        return if (purchase.purchaseState == Purchase2.PurchaseState.PURCHASED) {
            // Skipping purchases that are already acknowledged avoids a second acknowledge call
            // for the same token.
            if (!purchase.isAcknowledged) {
                val billingResult = billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                )

                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        AcknowledgeResult(
                            AcknowledgeResult.Status.SuccessfullyAcknowledges,
                            purchase
                        )
                    }
                    else -> {
                        BillingError(
                            BillingError.ErrorType.AcknowledgeFailed(product, purchase, billingResult),
                            connectionState
                        )
                    }
                }
            }
            else {
                AcknowledgeResult(
                    AcknowledgeResult.Status.AlreadyAcknowledged,
                    purchase
                )
            }
        } else {
            BillingError(
                errorType = BillingError.ErrorType.AcknowledgeFailedProductNotPurchased(
                    product,
                    purchase
                ),
                connectionState = connectionState
            )
        }
    }

    /**
     * Consumes by token without checking the purchase state; only the client's response code
     * decides the outcome.
     */
    internal suspend fun consumePurchase(
        product: Product,
        purchase: Purchase2,
        connectionState: ConnectionState
    ): ConsumeState {

        val responseResult = billingClient.consumePurchase(
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        )

        // with() gives direct access to the response's billingResult; the full response is still
        // passed to the error so its details are kept.
        return with(responseResult) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    ConsumedPurchase(purchase)
                }
                else -> {
                    BillingError(
                        BillingError.ErrorType.ConsumeFailed(
                            product, purchase, responseResult
                        ),
                        connectionState
                    )
                }
            }
        }
    }

    /**
     * Makes one request covering all products, so each product's type and id travel together.
     */
    internal suspend fun queryProductDetails(
        products: List<Product>,
        connectionState: ConnectionState
    ): ProductDetailsState {

        val productDetailsQuery = QueryProductDetailsParams.newBuilder()
            .setProductList(products.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it.productId)
                    .setProductType(it.type.value)
                    .build()
            })
            .build()

        val productDetails = billingClient.queryProductDetails(productDetailsQuery)

        return when (productDetails.billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Log.i(KotBilling.TAG, "queryProductDetails(): ${productDetails.billingResult.responseCode.getResponseDescription("query product details", products)}")
                // Results follow the order of the input list, not the client's order. A product
                // the client did not return is dropped, a null list gives an empty result, and a
                // duplicate input id appears twice.
                ProductDetailsList(
                    ArrayList(products.mapNotNull { product ->
                        productDetails.productDetailsList?.find {
                            // Matches on productId only; if several details share an id, find
                            // takes the first.
                            it.productId == product.productId
                        }?.let {
                            ProductWithDetails(product, ProductDetails2(it))
                        }
                    })
                )
            }
            else -> {
                val result = BillingError(
                    errorType = BillingError.ErrorType.QueryProductDetailsFailed(
                        products = products,
                        result = productDetails.billingResult
                    ),
                    connectionState = connectionState
                )
                Log.e(KotBilling.TAG, "queryProductDetails(): ${result.debugMessage}")
                result
            }
        }
    }

    internal suspend fun queryPurchases(
        productType: ProductType,
        connectionState: ConnectionState
    ): PurchaseQueryState {
        val queryProductParam = QueryPurchasesParams.newBuilder()
            .setProductType(productType.value)
            .build()

        val response = billingClient.queryPurchasesAsync(queryProductParam)
        return when (response.billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Log.i(KotBilling.TAG, "queryPurchases(): ${response.billingResult.responseCode.getResponseDescription("query purchases", productType)}")
                // Each platform purchase is wrapped in Purchase2 and copied into a new ArrayList,
                // in the order the client returned them.
                PurchaseQuery(productType, ArrayList(response.purchasesList.map { Purchase2(it) }))
            }
            else -> {
                // The error records the product type queried and the client's result, plus the
                // given connection state.
                val result = BillingError(
                    errorType = BillingError.ErrorType.QueryPurchasesFailed(
                        productType = productType,
                        result = response.billingResult
                    ),
                    connectionState = connectionState
                )
                Log.e(KotBilling.TAG, "queryPurchases(): ${result.debugMessage}")
                result
            }
        }
    }


}
