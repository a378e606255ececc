/*
 * Same start-then-finish state machine as ContextualCoroutine, but on the restricted base that
 * takes only a completion, used when the completion context is empty. The first resumption runs
 * the block with itself as continuation, the second returns its result, and a third throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class UndispatchedCoroutine(
    resultCompletion: Continuation<Any?>,
    val receiver: Continuation<Any?>,
    val block: suspend Continuation<Any?>.() -> Any?,
) : RestrictedContinuationImpl(resultCompletion) {
    // 0 before the block runs, 1 after it was started, 2 once completed
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            label = 2
            return result.getOrThrow()
        }
        label = 1
        result.getOrThrow()
        return (block as Function2<Continuation<Any?>, Continuation<Any?>, Any?>).invoke(receiver, this)
    }
}
