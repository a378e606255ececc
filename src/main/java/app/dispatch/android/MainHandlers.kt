package app.dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object MainHandlers {

    const val defaultFlag: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Build the main-looper dispatcher; a failure is swallowed.
        runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    /**
     * Creates [Handler] for the given Looper.
     * The resulting [Handler] is going to be asynchronous on API 28+.
     */
    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper): Handler {
        // Async handler support
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28+ the createAsync factory is used, and reflection failures here propagate,
            // unlike the constructor path below.
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            return method.invoke(null, looper) as Handler
        }
        try {
            // Below API 28 the hidden constructor with async=true is tried; only
            // NoSuchMethodException falls through, and other failures propagate.
            return Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType!!
            ).newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor
        }
        // Last resort: an ordinary handler that is not asynchronous.
        return Handler(looper)
    }
}
