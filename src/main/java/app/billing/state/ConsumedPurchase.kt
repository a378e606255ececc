/*
 * Success state for consuming a purchase, implementing ConsumeState beside BillingError; it wraps
 * one Purchase2 and compares and hashes by that purchase alone.
 */
package app.billing.state

import app.billing2.Purchase2

class ConsumedPurchase(
    val details: Purchase2,
) : ConsumeState {
    override fun toString(): String {
        return "KBConsumed(details=$details)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsumedPurchase) return false

        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        return details.hashCode()
    }
}
