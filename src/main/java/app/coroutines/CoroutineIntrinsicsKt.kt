/*
 * Builds or starts coroutines from suspend lambdas that take a receiver, without dispatching
 * first. createCoroutineUnintercepted uses the lambda's own create when it is a compiled
 * coroutine. Otherwise it wraps the lambda, picking UndispatchedCoroutine for an empty completion
 * context and ContextualCoroutine otherwise. startCoroutineUninterceptedOrReturn invokes the
 * lambda directly, with an EmptyCoroutine or WrappedCoroutine as continuation, chosen the same
 * way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

fun (suspend Continuation<Any?>.() -> Any?).createCoroutineUnintercepted(
    receiver: Continuation<Any?>,
    completion: Continuation<Any?>
): Continuation<Unit> =
    if (this is BaseContinuationImpl) create(receiver, completion)
    else {
        val context = completion.context
        // An empty context picks the restricted wrapper, which takes no context argument.
        if (context === EmptyCoroutineContext) {
            UndispatchedCoroutine(completion, receiver, this)
        } else {
            ContextualCoroutine(completion, context, this, receiver)
        }
    }

fun Continuation<Any?>.intercepted(): Continuation<Any?> =
    (this as? ContinuationImpl)?.intercepted() ?: this

// Combines two characters of the string into one 14-bit value.
fun code(
    index: Int,
    text: String
): Int = (text[index].code shl 7) + text[index + 1].code

fun <R, T> (suspend (R) -> T).startCoroutineUninterceptedOrReturn(
        receiver: R,
        completion: Continuation<T>
): Any? {
    val context = completion.context
    val wrapped = if (context === EmptyCoroutineContext) {
        EmptyCoroutine(completion as Continuation<Any?>)
    } else {
        WrappedCoroutine(completion as Continuation<Any?>, context)
    }
    // Returns the lambda's result, or the suspension marker if it suspended.
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrapped)
}
