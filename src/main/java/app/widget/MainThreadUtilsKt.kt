/*
 * Runs the block at once when already on the main thread; otherwise it posts the block to the main
 * looper.
 */
package app.widget

import android.os.Handler
import android.os.Looper

fun runOnMainThread(block: () -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post(block)
    }
}
