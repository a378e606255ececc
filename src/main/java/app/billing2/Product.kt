package app.billing2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * value is the Play Billing product type string that queries are made with.
 */
enum class ProductType(val value: String) {
    InApp(BillingClient.ProductType.INAPP),
    Subs(BillingClient.ProductType.SUBS),
}

/**
 * A product the app sells. A consumable purchase is consumed after the flow, any other one is
 * acknowledged.
 */
data class Product(
    val productId: String,
    val type: ProductType,
    val consumable: Boolean = false,
)

/**
 * The store's details of one product; text is the price shown to the user.
 */
data class ProductDetails2(val details: ProductDetails) {
    val productId: String get() = details.productId
    val text: String? get() = details.oneTimePurchaseOfferDetails?.formattedPrice
}

data class ProductWithDetails(val product: Product, val details: ProductDetails2)

/**
 * One purchase as the store reported it.
 */
data class Purchase2(val purchase: Purchase) {
    enum class PurchaseState { UNSPECIFIED_STATE, PURCHASED, PENDING }

    val purchaseState: PurchaseState
        get() = when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
            Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
            else -> PurchaseState.UNSPECIFIED_STATE
        }
    val isAcknowledged: Boolean get() = purchase.isAcknowledged
    val purchaseToken: String get() = purchase.purchaseToken
}
