/*
 * Context-carrying counterpart of EmptyCoroutine: each resumption's value is passed through, or
 * its failure rethrown, under the completion's context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WrappedCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
) : ContinuationImpl(completion, context) {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
