// The coroutine exception classes used below are internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.battery

import androidx.compose.ui.graphics.Color
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlinx.coroutines.internal.platformExceptionHandlers

/**
 * Charging takes precedence over the level. Otherwise the ranges split 0..100 into bands, so 35
 * falls in 21..50. A negative value or anything above 80 gets the else color.
 */
internal fun batteryColor(percentage: Int, charging: Boolean): Color =
    when {
        charging -> Color(0xFF6A9C89)
        percentage in 0..20 -> Color(0xFFF28C8C)
        percentage in 21..50 -> Color(0xFFF4A261)
        percentage in 51..80 -> Color(0xFF9CCAA4)
        else -> Color(0xFFA0C4B4)
    }

/**
 * Offers the exception to each platform handler in turn, and a handler that throws
 * ExceptionSuccessfullyProcessed ends processing at once. If a handler fails, that failure goes to
 * the current thread's uncaught handler and the loop continues. The failure is wrapped with the
 * original suppressed, unless it is the same object as the original. After all handlers, the
 * original exception, tagged with its context, goes to that uncaught handler as well.
 */
internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in platformExceptionHandlers) {
        try {
            handler.handleException(context, exception)
        } catch (processed: ExceptionSuccessfullyProcessed) {
            return
        } catch (handlerError: Throwable) {
            val reported: Throwable = if (exception === handlerError) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", handlerError).also {
                    it.addSuppressed(exception)
                }
            }
            val thread: Thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }
    }
    // Attach the coroutine context for diagnostics; a failure here is ignored.
    try {
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (ignored: Throwable) {
    }
    val thread: Thread = Thread.currentThread()
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}

/**
 * Formats the response code and debug message as a single line of text.
 */
internal fun BillingResult.toReadableString(): String =
    "BillingResult(responseCode=$responseCode,debugMessage=$debugMessage)"
