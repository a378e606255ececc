/*
 * Success state for a purchase flow, implementing PurchaseState beside BillingError; it wraps one
 * PurchaseDetails and passes equals and hashCode through to it.
 */
package app.billing.state

class PurchaseOutcome(
    val purchaseDetails: PurchaseDetails,
) : PurchaseState {
    override fun toString(): String {
        return "KBPurchase(purchase=$purchaseDetails)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseOutcome) return false

        if (purchaseDetails != other.purchaseDetails) return false

        return true
    }

    override fun hashCode(): Int {
        return purchaseDetails.hashCode()
    }
}
