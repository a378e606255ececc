/*
 * Lifecycle hooks for a request, each defaulting to doing nothing, so implementers override only
 * what they need.
 */
package request

interface RequestDelegate {

    fun start() = Unit

    fun complete() = Unit

    fun dispose() = Unit

    suspend fun await() {}
}
