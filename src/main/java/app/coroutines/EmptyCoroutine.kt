/*
 * Continuation for an empty context that passes each resumption's value through unchanged, or
 * rethrows its failure, keeping no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class EmptyCoroutine(
    completion: Continuation<Any?>,
) : RestrictedContinuationImpl(completion) {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
