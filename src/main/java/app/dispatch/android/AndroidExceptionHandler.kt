/*
 * Coroutine exception handler that, on API 26 and 27 only, passes an exception to the
 * uncaught-exception pre-handler returned by a public static Thread method found by reflection.
 * The method is looked up once, and the handler itself stands for 'not yet looked up'.
 */
package app.dispatch.android

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.Thread.UncaughtExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AndroidExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any? = this // uninitialized marker

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT !in 26..27) return

        val preHandlerOrThis = _preHandler
        val preHandler = if (preHandlerOrThis !== this) {
            preHandlerOrThis as Method? // already found, either method or null
        } else {
            val method = try {
                Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                    .let {
                        if (Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)) {
                            it
                        } else {
                            null
                        }
                    }
            } catch (e: Throwable) {
                null
            }
            // A null result is cached too, so a failed lookup is never retried.
            _preHandler = method
            method
        }
        // A null method or a result that is not a handler makes this a no-op.
        val uncaughtExceptionHandler = preHandler?.invoke(null) as? UncaughtExceptionHandler
        uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), exception)
    }
}
