/*
 * Describes a failed billing step as a value: BillingError pairs an ErrorType, which says which
 * step failed and with what inputs, with the ConnectionState seen at that moment. It implements
 * six result-state interfaces, so the same class can stand as the failure branch for product
 * detail lookups, purchase detail lookups, purchase queries, acknowledges, consumes and purchases.
 * Each type here defines equals and hashCode over all of its fields, so two errors built from
 * equal inputs compare equal, and toString gives readable text that debugMessage reuses.
 */
package app.billing.state

import app.billing2.ConnectionState
import app.billing2.Product
import app.billing2.ProductDetails2
import app.billing2.ProductType
import app.billing2.Purchase2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResult
import extensions.toDisplayString

class BillingError(
    val errorType: ErrorType,
    val connectionState: ConnectionState,
) : ProductDetailsState, PurchaseDetailsState, PurchaseQueryState, AcknowledgeState,
    ConsumeState, PurchaseState {
    /**
     * Computed on each read by calling toString, so it has no backing field; an error of type
     * ConnectionFailed reads "KBError(errorType=ConnectionFailed, connectionState=…)", with the
     * state printed by its own toString.
     */
    val debugMessage: String get() = toString()

    override fun toString(): String {
        return "KBError(errorType=$errorType, connectionState=$connectionState)"
    }

    /**
     * Equal only when the other object is also a BillingError whose errorType and connectionState
     * are both equal; the identity check returns early for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingError) return false

        if (errorType != other.errorType) return false
        if (connectionState != other.connectionState) return false

        return true
    }

    /**
     * Combines the two field hashes as 31 * h(errorType) + h(connectionState); for hashes 3 and 5
     * that gives 98. It uses the same fields as equals, so equal errors get equal hashes, and a
     * field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = errorType.hashCode()
        result = 31 * result + connectionState.hashCode()
        return result
    }

    /**
     * Sealed, so every subtype is declared here and a when over ErrorType can be exhaustive
     * without an else branch. Each class subtype writes its own equals, hashCode and toString over
     * all of its properties, the way a data class would.
     */
    sealed class ErrorType {
        /**
         * Holds the single product whose details were not found; equality and hash depend only on
         * that product.
         */
        class ProductDetailsNotFound(
            val product: Product,
        ) : ErrorType() {
            override fun toString(): String {
                return "ProductDetailsNotFound(product=$product)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductDetailsNotFound) return false

                if (product != other.product) return false

                return true
            }

            override fun hashCode(): Int {
                return product.hashCode()
            }
        }

        /**
         * Carries the BillingResult of the failed details query together with the products passed
         * in with it.
         */
        class QueryProductDetailsFailed(
            val result: BillingResult,
            val products: List<Product>,
        ) : ErrorType() {
            /**
             * Products are joined with a bare comma and the result goes through toDisplayString,
             * so products p1 and p2 give "QueryProductDetailsFailed(products=[p1,p2],result=…)".
             */
            override fun toString(): String {
                return "QueryProductDetailsFailed(" +
                        "products=[${products.joinToString(",")}]," +
                        "result=${result.toDisplayString()}" +
                        ")"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is QueryProductDetailsFailed) return false

                // List equality goes element by element in order, so the same products listed as
                // [a, b] and [b, a] make unequal errors.
                if (products != other.products) return false
                if (result != other.result) return false

                return true
            }

            /**
             * The local is named result1 because result already names the property that is being
             * hashed.
             */
            override fun hashCode(): Int {
                var result1 = products.hashCode()
                result1 = 31 * result1 + result.hashCode()
                return result1
            }
        }

        /**
         * Records which product type's purchase query failed, along with its BillingResult; it
         * holds no product list.
         */
        class QueryPurchasesFailed(
            val productType: ProductType,
            val result: BillingResult,
        ) : ErrorType() {
            override fun toString(): String {
                return "QueryPurchasesFailed(" +
                        "productType=$productType," +
                        "result=${result.toDisplayString()}"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is QueryPurchasesFailed) return false

                if (productType != other.productType) return false
                if (result != other.result) return false

                return true
            }

            override fun hashCode(): Int {
                var result1 = productType.hashCode()
                result1 = 31 * result1 + result.hashCode()
                return result1
            }
        }

        /**
         * Unlike AcknowledgeFailed it carries no BillingResult, only the product and the purchase
         * record; toString labels the purchase as details.
         */
        class AcknowledgeFailedProductNotPurchased(
            val product: Product,
            val purchase: Purchase2,
        ) : ErrorType() {
            override fun toString(): String {
                return "AcknowledgeFailedProductNotPurchased(" +
                        "product=$product, " +
                        "details=$purchase)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AcknowledgeFailedProductNotPurchased) return false

                if (product != other.product) return false
                if (purchase != other.purchase) return false

                return true
            }

            override fun hashCode(): Int {
                var result = product.hashCode()
                result = 31 * result + purchase.hashCode()
                return result
            }
        }

        /**
         * Keeps the product, the purchase that was being acknowledged and the BillingResult that
         * came back; all three take part in equality and hashing.
         */
        class AcknowledgeFailed(
            val product: Product,
            val purchase: Purchase2,
            val result: BillingResult,
        ) : ErrorType() {
            override fun toString(): String {
                return "AcknowledgeFailed(" +
                        "product=$product," +
                        "details=$purchase," +
                        "result=${result.toDisplayString()}"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AcknowledgeFailed) return false

                if (product != other.product) return false
                if (purchase != other.purchase) return false
                if (result != other.result) return false

                return true
            }

            override fun hashCode(): Int {
                var result1 = product.hashCode()
                result1 = 31 * result1 + purchase.hashCode()
                result1 = 31 * result1 + result.hashCode()
                return result1
            }
        }

        /**
         * Groups several acknowledge outcomes for one product. Since results holds
         * AcknowledgeState values and BillingError is itself an AcknowledgeState, the list can mix
         * other states with nested errors, and toString prints each element through its own
         * toString.
         */
        class AcknowledgesFailed(
            val product: Product,
            val productDetails: ProductDetails2,
            val results: List<AcknowledgeState>,
        ) : ErrorType() {
            override fun toString(): String {
                return "AcknowledgesFailed(product=$product, details=$productDetails, results=$results)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AcknowledgesFailed) return false

                if (product != other.product) return false
                if (productDetails != other.productDetails) return false
                if (results != other.results) return false

                return true
            }

            override fun hashCode(): Int {
                var result = product.hashCode()
                result = 31 * result + productDetails.hashCode()
                result = 31 * result + results.hashCode()
                return result
            }
        }

        /**
         * The result here is a ConsumeResult, not a BillingResult, so toString prints it with its
         * own toString instead of toDisplayString.
         */
        class ConsumeFailed(
            val product: Product,
            val purchase: Purchase2,
            val result: ConsumeResult,
        ) : ErrorType() {
            override fun toString(): String {
                return "ConsumeFailed(product=$product, details=$purchase, result=$result)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ConsumeFailed) return false

                if (product != other.product) return false
                if (purchase != other.purchase) return false
                if (result != other.result) return false

                return true
            }

            override fun hashCode(): Int {
                var result1 = product.hashCode()
                result1 = 31 * result1 + purchase.hashCode()
                result1 = 31 * result1 + result.hashCode()
                return result1
            }
        }

        /**
         * Same shape as AcknowledgesFailed but over ConsumeState values, a type that both
         * ConsumedPurchase and BillingError implement.
         */
        class ConsumesFailed(
            val product: Product,
            val productDetails: ProductDetails2,
            val results: List<ConsumeState>,
        ) : ErrorType() {
            override fun toString(): String {
                return "ConsumesFailed(product=$product, details=$productDetails, results=$results)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ConsumesFailed) return false

                if (product != other.product) return false
                if (productDetails != other.productDetails) return false
                if (results != other.results) return false

                return true
            }

            override fun hashCode(): Int {
                var result = product.hashCode()
                result = 31 * result + productDetails.hashCode()
                result = 31 * result + results.hashCode()
                return result
            }
        }

        /**
         * Holds only the product and its details, with no BillingResult.
         */
        class PurchaseCancelled(
            val product: Product,
            val productDetails: ProductDetails2,
        ) : ErrorType() {
            override fun toString(): String {
                return "PurchaseCancelled(product=$product, details=$productDetails)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PurchaseCancelled) return false

                if (product != other.product) return false
                if (productDetails != other.productDetails) return false

                return true
            }

            override fun hashCode(): Int {
                var result = product.hashCode()
                result = 31 * result + productDetails.hashCode()
                return result
            }
        }

        /**
         * Like PurchaseCancelled, but also keeps the BillingResult that was passed in for the
         * purchase attempt.
         */
        class PurchaseFailed(
            val product: Product,
            val productDetails: ProductDetails2,
            val result: BillingResult,
        ) : ErrorType() {
            override fun toString(): String {
                return "PurchaseFailed(" +
                        "product=$product," +
                        "details=$productDetails," +
                        "result=${result.toDisplayString()}"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PurchaseFailed) return false

                if (product != other.product) return false
                if (productDetails != other.productDetails) return false
                if (result != other.result) return false

                return true
            }

            override fun hashCode(): Int {
                var result1 = product.hashCode()
                result1 = 31 * result1 + productDetails.hashCode()
                result1 = 31 * result1 + result.hashCode()
                return result1
            }
        }

        /**
         * A single shared instance with no fields, so the inherited identity equals and hashCode
         * already make every ConnectionFailed equal to every other; two BillingErrors holding it
         * then differ only by connectionState.
         */
        object ConnectionFailed : ErrorType() {
            override fun toString(): String {
                return "ConnectionFailed"
            }
        }
    }
}
