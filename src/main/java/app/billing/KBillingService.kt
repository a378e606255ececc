/*
 * Wraps KotBilling for the premium purchase flow. hasPremium queries in-app purchases, logs the
 * outcome, and reports ownership. purchasePremium starts the purchase of the premium product for a
 * given activity.
 */
package app.billing

import androidx.appcompat.app.AppCompatActivity
import app.billing.state.BillingError
import app.billing.state.PurchaseQuery
import app.billing.state.PurchaseState
import app.billing2.KotBilling
import classnames.simpleClassName
import app.billing2.ProductType
import app.billing2.Purchase2
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger2

object KBillingService {
    /**
     * Queries the in-app purchases and returns whether at least one was found.
     */
    suspend fun hasPremium(): Boolean {
        val purchaseQueryState = KotBilling.queryPurchases(ProductType.InApp)
        val purchases = mutableListOf<Purchase2>()
        // An error result adds nothing to purchases, so hasPremium returns false when the query
        // fails.
        when (purchaseQueryState) {
            is BillingError -> {
                val errorType = purchaseQueryState.errorType
                val priority = LogLevel.ERROR
                // A message is built only when logcat has installed loggers and at least one
                // accepts this priority for the class-name tag; otherwise logging is skipped
                // entirely.
                if (Logger2.isInstalled) {
                    val tag = simpleClassName()
                    val loggers = Logger2.loggers.filter { it.isLoggable(priority, tag) }
                    if (loggers.isNotEmpty()) {
                        val message = "Query Purchases ---> $errorType"
                        loggers.forEach { it.log(priority, tag, message) }
                    }
                }
            }

            is PurchaseQuery -> {
                val details = purchaseQueryState.details
                // An empty purchase list is logged at debug level and also leads to a false
                // result.
                if (details.isEmpty()) {
                    val priority = LogLevel.DEBUG
                    if (Logger2.isInstalled) {
                        val tag = simpleClassName()
                        val loggers = Logger2.loggers.filter { it.isLoggable(priority, tag) }
                        if (loggers.isNotEmpty()) {
                            loggers.forEach {
                                it.log(priority, tag, "Query Purchases ---> No purchases found!")
                            }
                        }
                    }
                } else {
                    val priority = LogLevel.DEBUG
                    if (Logger2.isInstalled) {
                        val tag = simpleClassName()
                        val loggers = Logger2.loggers.filter { it.isLoggable(priority, tag) }
                        if (loggers.isNotEmpty()) {
                            val message = "Query Purchases ---> Found ${details.count()} purchases"
                            loggers.forEach { it.log(priority, tag, message) }
                        }
                    }
                    // Only this branch fills purchases, so the result is true exactly when the
                    // query succeeded with one or more purchase details.
                    purchases.addAll(details)
                }
            }
        }
        return purchases.isNotEmpty()
    }

    suspend fun purchasePremium(activity: AppCompatActivity): PurchaseState {
        // The returned PurchaseState comes straight from KotBilling; whether the purchase
        // succeeded or was cancelled is left for the caller to inspect.
        return KotBilling.launchPurchase(activity, HeaderLambdaFactory.premiumProduct)
    }
}
