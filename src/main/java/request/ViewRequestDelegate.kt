/*
 * Ties a request to a lifecycle and a job. start registers this object as a lifecycle observer,
 * and await passes the lifecycle to n.a but returns at once when there is none. unregister cancels
 * the job and removes the observer.
 */
package request

import A.f
import C.b_2
import F.n
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import m5.q0_2
import app.pipeline.q_2

class ViewRequestDelegate(
    val scope: q_2,
    val request: f,
    viewBindable: b_2,
    val lifecycle: Lifecycle?,
    val job: q0_2
) : RequestDelegate, DefaultLifecycleObserver {

    override fun start() {
        this.lifecycle?.addObserver(this)
        throw NullPointerException()
    }

    override suspend fun await() {
        n.a(lifecycle ?: return)
    }

    override fun dispose() {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    fun unregister() {
        // ViewTargetRequestManager calls this when its view detaches, and DisposeContinuation
        // calls it when disposing.
        job.cancel(null)
        this.lifecycle?.removeObserver(this)
    }
}
