/*
 * Stand-in for the Play Store's billing service, which is not here (the real BillingClient cannot
 * connect under Robolectric). StubBillingClient.install() makes the app's billing wrapper
 * (app.billing2.KotBilling) use it: it connects, lists the app's own products
 * (app.billing.HeaderLambdaFactory) and answers unpaid: no purchases, and the purchase flow comes
 * back cancelled. Only a test's own call to StubBillingClient.setPaid adds a purchase.
 */
package stubs.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.billing.HeaderLambdaFactory
import app.billing2.KotBilling
import com.android.billingclient.api.*

class StubBillingClient(private val listener: PurchasesUpdatedListener?) : BillingClient() {

    companion object {
        /** Makes the app's billing wrapper talk to this stand-in. */
        fun install() {
            KotBilling.billingClientFactory = { _, listener -> StubBillingClient(listener) }
        }

        /** Purchases the store reports; empty (unpaid) unless a test calls setPaid. */
        @Volatile
        private var purchases: List<Purchase> = emptyList()

        fun setPaid(productId: String) {
            purchases = listOf(
                Purchase(
                    """{"orderId":"GPA.stub","packageName":"stub","productId":"$productId",""" +
                        """"purchaseTime":0,"purchaseState":0,"purchaseToken":"token-$productId","acknowledged":true}""",
                    ""
                )
            )
        }

        fun setUnpaid() {
            purchases = emptyList()
        }

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
        private val ok get() = result(BillingResponseCode.OK)

        private fun details(productId: String): ProductDetails =
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
                .newInstance(
                    """{"productId":"$productId","type":"inapp","title":"Premium","name":"Premium",""" +
                        """"description":"Premium widgets","oneTimePurchaseOfferDetails":""" +
                        """{"priceAmountMicros":4990000,"priceCurrencyCode":"EUR","formattedPrice":"€4.99"}}"""
                )
    }

    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun isReady() = true
    // Always connected and ready, even before startConnection or after endConnection, where the
    // real client is not.
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
    override fun endConnection() {}

    // Ignores the products requested in params and always answers with the premium product's
    // details.
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(ok, listOf(details(HeaderLambdaFactory.premiumProduct.productId)))

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, purchases)

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, purchases)

    /** The flow answers on the main thread, as the store does: cancelled unless a test set a purchase. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val answer = purchases
        Handler(Looper.getMainLooper()).post {
            if (answer.isEmpty()) listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
            else listener?.onPurchasesUpdated(ok, answer)
        }
        return ok
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(ok)

    // Consuming leaves the purchases list as it is, so the purchase still comes back from
    // queryPurchasesAsync, unlike the store, where a consumed product is no longer owned.
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(ok, params.purchaseToken)

    override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = unsupported()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = unsupported()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = unsupported()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = unsupported()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = unsupported()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = unsupported()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = unsupported()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = unsupported()
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = unsupported()
    override fun queryPurchaseHistoryAsync(s: String, l: PurchaseHistoryResponseListener) = unsupported()
    @Suppress("DEPRECATION")
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = unsupported()

    // These throw instead of answering their listener as the real client does.
    private fun unsupported(): Nothing = throw UnsupportedOperationException("not offered by the billing stand-in")
}
