/*
 * Provides small flow and array helpers: a cancellation exception that carries a cause, a single
 * emit followed by an abort, and a null check over an array prefix.
 */
package app.flow

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

object FlowUtils {
    fun createCancellation(
        message: String?,
        cause: Throwable?
    ): CancellationException = CancellationException(message).also { it.initCause(cause) }

    suspend fun emitAndAbort(
        collector: FlowCollector<Any?>,
        value: Any?,
        owner: Any
    ) {
        collector.emit(value)
        // The abort is thrown only after emit returns, so the value is delivered first, and the
        // owner object travels with the exception.
        throw AbortFlowException(owner)
    }

    fun checkNotNullElements(
        size: Int,
        array: Array<Any?>
    ) = run {
        for (i in 0 until size) {
            if (array[i] == null) {
                throw NullPointerException(androidx.compose.material3.d.b(20, i, "at index "))
            }
        }
    }
}
