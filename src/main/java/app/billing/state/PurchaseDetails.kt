/*
 * Success state for a purchase details lookup, joining one product, its ProductDetails2 and the
 * list of Purchase2 records for it. PurchaseOutcome wraps an instance, so that wrapper's equality
 * and hash come from the three fields compared here.
 */
package app.billing.state

import app.billing2.Product
import app.billing2.ProductDetails2
import app.billing2.Purchase2

class PurchaseDetails(
    val product: Product,
    val productDetails: ProductDetails2,
    val purchaseDetails: List<Purchase2>,
) : PurchaseDetailsState {
    override fun toString(): String {
        return "KBPurchaseDetails(" +
                "product=$product, " +
                "productDetails=$productDetails, " +
                "purchaseDetails=$purchaseDetails" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseDetails) return false

        if (product != other.product) return false
        if (productDetails != other.productDetails) return false
        if (purchaseDetails != other.purchaseDetails) return false

        return true
    }

    /**
     * Hashes the fields in equals order as (31 * h(product) + h(productDetails)) * 31 +
     * h(purchaseDetails); with hashes 1, 2 and 3 that is 33 * 31 + 3 = 1026.
     */
    override fun hashCode(): Int {
        var result = product.hashCode()
        result = 31 * result + productDetails.hashCode()
        result = 31 * result + purchaseDetails.hashCode()
        return result
    }
}
