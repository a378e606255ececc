/*
 * Follows a view's attach state for the request held in observer. When the view attaches, it marks
 * attached and starts that request again on the observer's scope. When it detaches, it unregisters
 * the observer, cancelling its job; with no observer set, both callbacks do nothing.
 */
package request

import android.view.View
import android.view.View.OnAttachStateChangeListener
import androidx.annotation.MainThread
import m5.H0_2
import m5.g
import app.pipeline.r_2
import app.pipeline.z_2

class ViewTargetRequestManager : OnAttachStateChangeListener {

    var attached: Boolean = false
    var flowHolder: ResultFlowHolder? = null
    var observer: ViewRequestDelegate? = null
    var job: H0_2? = null

    @MainThread
    override fun onViewAttachedToWindow(view: View) {
        val o = observer ?: return
        attached = true
        val req = o.request
        val ctx = o.scope.a.c.value
        // launch the request again on the loader's scope now that the view is attached
        z_2.a(req, g.a(o.scope.b, ctx, r_2(o.scope, req, null), 2))
    }

    @MainThread
    override fun onViewDetachedFromWindow(view: View) {
        // The observer field stays set, so a later attach starts the request again.
        observer?.unregister()
    }
}
