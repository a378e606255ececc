/*
 * Success state for a product details lookup, implementing ProductDetailsState beside
 * BillingError; equals and hashCode follow the wrapped ArrayList's current contents in order, so
 * changing the list changes both.
 */
package app.billing.state

import app.billing2.ProductWithDetails

class ProductDetailsList(
    val details: ArrayList<ProductWithDetails>,
) : ProductDetailsState {
    override fun toString(): String {
        return "KBProductDetailsList(details=$details)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailsList) return false

        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        return details.hashCode()
    }
}
