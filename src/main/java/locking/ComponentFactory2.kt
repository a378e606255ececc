/*
 * Internal factory contract that turns lambdas into Handler, Gate, Entry, Limiter,
 * ContactListFactory and Adapter objects, while getLock returns a SearchLambdaFactory. Adapter
 * creation also takes an ItemSource and an ItemSink around its channel lambda.
 */
package locking

import app.contacts.ContactListFactory
import app.contacts.Entry
import app.contacts.Handler
import app.contacts.Limiter
import app.contacts.SearchLambdaFactory

internal interface ComponentFactory2 {
    fun createHandler(factory: () -> Any?): Handler
    fun createGate(gate: () -> Any?): Gate
    fun createEntry(entry: (Any?) -> Any?): Entry
    fun createLimiter(limiter: (Any?) -> Any?): Limiter
    fun createFilter(filter: () -> Any?): ContactListFactory
    fun getLock(): SearchLambdaFactory
    fun createAdapter(
        signal: ItemSource,
        channel: (Any?) -> Any?,
        flow: ItemSink
    ): Adapter
}
