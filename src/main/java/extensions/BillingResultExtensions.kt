/*
 * Formats a BillingResult's response code and debug message as one line of text.
 */
package extensions

import com.android.billingclient.api.BillingResult

fun BillingResult.toDisplayString(): String = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"
