/*
 * Picks the RequestDelegate for an image request. Targets without a View get an unattached
 * delegate. View targets share one ViewAttachListener kept in the view's tag, which holds the
 * current ResultFlowHolder and the pending job.
 */
package app.pipeline

import android.os.Looper
import app.ui.binding.ViewBindable
import app.widget.util.DrawableSizes
import kotlinx.coroutines.Deferred
import request.ImageRequest
import request.RequestDelegate
import request.ResultFlowHolder
import request.UnattachedRequestDelegate
import request.ViewAttachListener
import resources.ids.ResourceIds

fun createRequestDelegate(
    request: ImageRequest,
    flow: Deferred<*>,
): RequestDelegate {
    val target = request.target
    if (target !is ViewBindable) return UnattachedRequestDelegate(flow)

    // Get or create a ViewAttachListener for the View.
    val view = target.view
    // The tag is checked again under the view's lock so that two concurrent callers don't both
    // register a listener; later requests for the same View find it through the tag.
    val attachListener =
        view.getTag(ResourceIds.coil3_request_manager) as? ViewAttachListener
            ?: synchronized(view) {
                (view.getTag(ResourceIds.coil3_request_manager) as? ViewAttachListener)
                    ?: ViewAttachListener().also {
                        view.addOnAttachStateChangeListener(it)
                        view.setTag(ResourceIds.coil3_request_manager, it)
                    }
            }

    // Reuse the current holder on the main thread when flagged, else cancel the pending job and replace it.
    return synchronized(attachListener) {
        val holder = attachListener.flowHolder
        if (holder != null) {
            DrawableSizes.configs
            // Resetting the attached flag lets only one request reuse the holder; otherwise a new
            // holder with the new flow replaces it.
            if (Looper.myLooper() == Looper.getMainLooper() && attachListener.attached) {
                attachListener.attached = false
                holder.flow = flow
                return holder
            }
        }
        attachListener.job?.cancel()
        attachListener.job = null
        val newHolder = ResultFlowHolder()
        newHolder.flow = flow
        attachListener.flowHolder = newHolder
        newHolder
    }
}
