/*
 * Coroutine exception handler, stored in a context under the key given at construction, that
 * discards every exception passed to it.
 */
package app.pipeline

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class NoOpExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    // Exceptions are ignored.
    public override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
