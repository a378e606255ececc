/*
 * Success state for a purchase query, holding the product type that was queried and the purchases
 * found as a mutable ArrayList. Two instances are equal only with the same type and the same
 * purchases in the same order.
 */
package app.billing.state

import app.billing2.ProductType
import app.billing2.Purchase2
import java.util.ArrayList

class PurchaseQuery(
    val productType: ProductType,
    val details: ArrayList<Purchase2>,
) : PurchaseQueryState {
    override fun toString(): String {
        return "KBPurchaseQuery(productType=$productType, details=$details)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseQuery) return false

        if (productType != other.productType) return false
        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productType.hashCode()
        result = 31 * result + details.hashCode()
        return result
    }
}
