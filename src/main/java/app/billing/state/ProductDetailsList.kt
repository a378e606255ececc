package app.billing.state

import billing.ProductDetails2

/**
 * Equality follows ArrayList's element-wise equals, so order matters: the same details in another
 * order are unequal.
 */
class ProductDetailsList(
    val details: ArrayList<ProductDetails2>,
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
