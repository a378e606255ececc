package app.billing.state

import app.billing2.Purchase2

/** Result of a product-details query: ProductDetailsList or BillingError. */
sealed interface ProductDetailsState

/** Result of the purchase flow before acknowledging: PurchaseDetails or BillingError. */
sealed interface PurchaseDetailsState

/** Result of a purchases query: PurchaseQuery or BillingError. */
sealed interface PurchaseQueryState

/** Result of acknowledging one purchase: AcknowledgeResult or BillingError. */
sealed interface AcknowledgeState

/** Result of consuming one purchase: ConsumedPurchase or BillingError. */
sealed interface ConsumeState

/** Result of a whole purchase: PurchaseOutcome or BillingError. */
sealed interface PurchaseState

data class AcknowledgeResult(val status: Status, val purchase: Purchase2) : AcknowledgeState {
    enum class Status { SuccessfullyAcknowledges, AlreadyAcknowledged }
}
